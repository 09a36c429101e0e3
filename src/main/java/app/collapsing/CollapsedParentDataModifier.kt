package app.collapsing

import density.DensityContext
import layout.ParentDataTransformer

// Replaces the parent data with a ProgressOnlyNode carrying the previous node's listener.
class CollapsedParentDataModifier : ParentDataTransformer {
    override fun DensityContext.transformParentData(parentData: Any?): Any {
        // Null or non-ProgressNode parent data gives a null listener and is otherwise dropped.
        val progressListener = (parentData as? ProgressNode)?.progressListener
        return ProgressOnlyNode(progressListener)
    }
}
