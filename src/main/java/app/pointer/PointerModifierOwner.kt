package app.pointer

import androidx.compose.ui.Modifier

/**
 * A modifier element that provides access to its [PointerInputNode].
 */
interface PointerModifierOwner : Modifier.Element {
    /**
     * The [PointerInputNode] for this owner.
     */
    val pointerInputNode: PointerInputNode
}
