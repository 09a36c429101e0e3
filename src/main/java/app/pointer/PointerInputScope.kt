package app.pointer

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density

/**
 * Receiver scope for pointer input handling.
 */
interface PointerInputScope : Density {
    /**
     * The current view configuration.
     */
    val viewConfiguration: ViewConfiguration

    /**
     * Runs [block] with an [AwaitPointerEventScope] receiver and returns its result.
     */
    suspend fun <R> withPointerInput(
        block: suspend AwaitPointerEventScope.() -> R
    ): R
}
