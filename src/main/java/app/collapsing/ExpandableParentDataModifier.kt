package app.collapsing

import density.DensityContext
import layout.ParentDataTransformer
import position.ItemPosition

// Replaces the parent data with an ExpandableNode carrying the previous node's listener.
class ExpandableParentDataModifier(
    private val whenCollapsed: ItemPosition,
    private val whenExpanded: ItemPosition
) : ParentDataTransformer {
    override fun DensityContext.transformParentData(parentData: Any?): Any {
        val whenCollapsed = whenCollapsed
        val whenExpanded = whenExpanded
        // Only a listener from an earlier ProgressNode survives; any other parent data is
        // discarded.
        val progressListener = (parentData as? ProgressNode)?.progressListener
        // A new node is built on each call, with the positions passed in unchanged.
        return ExpandableNode(
            whenCollapsed,
            whenExpanded,
            progressListener
        )
    }
}
