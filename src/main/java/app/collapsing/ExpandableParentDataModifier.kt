/*
 * Builds the parent data for a toolbar child whose alignment differs between the collapsed and
 * expanded states.
 */
package app.collapsing

import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.Alignment

// Replaces the parent data with an ExpandableNode carrying the previous node's listener.
class ExpandableParentDataModifier(
    private val whenCollapsed: Alignment,
    private val whenExpanded: Alignment
) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any {
        val whenCollapsed = whenCollapsed
        val whenExpanded = whenExpanded
        // A listener is carried over only from a ProgressNode; any other parent data, including
        // null, gives a null listener.
        val progressListener = (parentData as? ProgressNode)?.progressListener
        return ExpandableNode(
            whenCollapsed,
            whenExpanded,
            progressListener
        )
    }
}
