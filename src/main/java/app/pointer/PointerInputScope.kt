package app.pointer

import androidx.compose.ui.platform.k1_2
import app.unit.DensityProvider

/**
 * Receiver scope for pointer input handling.
 */
interface PointerInputScope : DensityProvider {
    /**
     * The current view configuration.
     */
    val viewConfiguration: k1_2

    /**
     * Runs [block] with an [AwaitPointerEventScope] receiver and returns its result.
     */
    suspend fun <R> withPointerInput(
        block: suspend AwaitPointerEventScope.() -> R
    ): R
}
