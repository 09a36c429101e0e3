/*
 * Packs two Boolean flags into the Int of a Compose ProcessResult, which callers return after a
 * dispatch pass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.pointer

import androidx.compose.ui.input.pointer.ProcessResult

object DispatchResult {
    /**
     * Bit 0 marks dispatch and bit 1 marks consumed movement, so both true gives 3.
     */
    fun pack(dispatchedToAPointerInputModifier: Boolean, anyMovementConsumed: Boolean): ProcessResult {
        // With neither flag the result stays 0, dispatch alone gives 1, and consumed movement
        // alone gives 2.
        var result = 0
        if (dispatchedToAPointerInputModifier) {
            result = result or 0b00000000000000000000000000000001
        }
        if (anyMovementConsumed) {
            result = result or 0b00000000000000000000000000000010
        }
        return ProcessResult(result)
    }
}
