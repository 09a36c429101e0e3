/*
 * Pairs a CollapsingToolbarState with a Compose state that holds a vertical offset, so reading
 * offsetY during composition tracks its changes.
 */
package app.collapsing

import androidx.compose.runtime.mutableStateOf
import me.onebone.toolbar.CollapsingToolbarState

class ToolbarOffsetState(val toolbarState: CollapsingToolbarState, initialOffsetY: Int = 0) {
    val offsetYState = mutableStateOf(initialOffsetY)

    val offsetY
        get() = offsetYState.value
}
