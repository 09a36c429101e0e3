/*
 * Supplies the toolbar modifiers by chaining a parent data modifier with then: pin adds
 * CollapsedParentDataModifier, and road adds ExpandableParentDataModifier built from both
 * alignments.
 */
package app.collapsing

import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment

object ToolbarModifiersImpl : ToolbarModifiers {
    override fun Modifier.pin(): Modifier = this.then(
        CollapsedParentDataModifier()
    )

    override fun Modifier.road(
        whenCollapsed: Alignment,
        whenExpanded: Alignment
    ): Modifier =
        this.then(ExpandableParentDataModifier(whenCollapsed, whenExpanded))
}
