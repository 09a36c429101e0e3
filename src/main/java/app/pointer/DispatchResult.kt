package app.pointer

object DispatchResult {
    /**
     * Bit 0 marks dispatch and bit 1 marks consumed movement, so both true gives 3 before
     * encoding.
     */
    fun pack(dispatchedToAPointerInputModifier: Boolean, anyMovementConsumed: Boolean): Int {
        var result = 0
        if (dispatchedToAPointerInputModifier) {
            result = result or 0b00000000000000000000000000000001
        }
        if (anyMovementConsumed) {
            result = result or 0b00000000000000000000000000000010
        }
        return DispatchResultFlags.encode(result)
    }
}
