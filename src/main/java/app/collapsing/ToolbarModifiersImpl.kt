package app.collapsing

import androidx.compose.ui.Modifier
import position.ItemPosition

object ToolbarModifiersImpl : ToolbarModifiers {
    /**
     * then appends the transformer after the modifiers already in this chain.
     */
    override fun Modifier.collapsingToolbar(): Modifier = this.then(
        CollapsedParentDataModifier()
    )

    override fun Modifier.collapsingToolbarWithLayouts(
        whenCollapsed: ItemPosition,
        whenExpanded: ItemPosition
    ): Modifier =
        this.then(ExpandableParentDataModifier(whenCollapsed, whenExpanded))
}
