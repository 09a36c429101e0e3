/*
 * Holds one shared composable lambda that renders the US state selection screen.
 */
package app.usstate.compose

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    val usStateSelectorLambda: @Composable () -> Unit = {
        USStateSelectionScreen()
    }
}
