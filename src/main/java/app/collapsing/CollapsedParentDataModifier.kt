package app.collapsing

import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

// Replaces the parent data with a ProgressOnlyNode carrying the previous node's listener.
class CollapsedParentDataModifier : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any {
        // Null or non-ProgressNode parent data gives a null listener and is otherwise dropped.
        val progressListener = (parentData as? ProgressNode)?.progressListener
        return ProgressOnlyNode(progressListener)
    }
}
