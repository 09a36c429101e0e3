package app.pointer

import androidx.compose.ui.c_2.b_2

/**
 * A modifier element that provides access to its [PointerInputNode].
 */
interface PointerModifierOwner : b_2 {
    /**
     * The [PointerInputNode] for this owner.
     */
    val pointerInputNode: PointerInputNode
}
