@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.pointer

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.node.NodeCoordinator

/**
 * Base class of a node that receives pointer events and cancellations and
 * holds a [NodeCoordinator].
 */
abstract class PointerInputNode {

    /**
     * Despite its name, this only holds the coordinator passed to setCoordinator, and
     * sharesPointerInput never reads it.
     */
    private var shouldSharePointerInput: NodeCoordinator? = null

    /**
     * Whether this node shares its pointer input; false unless overridden.
     */
    open fun sharesPointerInput(): Boolean = false

    fun getCoordinator(): NodeCoordinator? = shouldSharePointerInput

    /**
     * States if this PointerInputNode should currently be processing pointer input events
     */
    abstract fun isActive(): Boolean

    abstract fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: Long
    )

    abstract fun onCancel()

    /**
     * Replaces any earlier coordinator; getCoordinator returns null until this is first called.
     */
    fun setCoordinator(coordinator: NodeCoordinator) {
        shouldSharePointerInput = coordinator
    }
}
