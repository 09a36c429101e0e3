/*
 * Wraps the library's collapsing toolbar scope so a title modifier can apply a ToolbarItemState. A
 * graphics layer scales and fades the title, then road moves it between its collapsed and expanded
 * alignments.
 */
package com.selnolin.generic.compose.composables

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import me.onebone.toolbar.CollapsingToolbarScope

internal class ToolbarScopeDelegate(
    toolbarScope: CollapsingToolbarScope
) : CollapsingToolbarScope by toolbarScope {

    fun Modifier.applyTitleStyle(
        state: CollapsingToolbarLayoutState.ToolbarItemState
    ): Modifier =
        graphicsLayer {
            applyGraphicsLayer(state)
        }.road(
            whenCollapsed = state.collapsedAlignment,
            whenExpanded = state.expandedAlignment,
        )

    private fun GraphicsLayerScope.applyGraphicsLayer(style: CollapsingToolbarLayoutState.ToolbarItemState) {
        // Scaling from the top-left corner keeps the aligned corner fixed while the title grows or
        // shrinks.
        transformOrigin = TransformOrigin(0f, 0f)
        scaleX = style.scale
        scaleY = style.scale
        alpha = style.alpha
    }
}
