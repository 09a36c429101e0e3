/*
 * Turns a PointerInputEvent into a ProcessResult for the layout tree under root. process first
 * converts the event through ChangeProcessor. It then passes each qualifying change to root.K0 and
 * hands any collected hitResults to hitPathTracker. Next it dispatches along the tracked paths
 * with hitPathTracker.d. Finally it reports whether anything was dispatched and whether any
 * movement was consumed. The isProcessing flag blocks nested calls to process and makes cancel do
 * nothing while a pass runs.
 */
package app.pointer

import androidx.compose.ui.input.pointer.HitPathTracker
import androidx.compose.ui.input.pointer.ProcessResult
import androidx.compose.ui.input.pointer.f_2
import androidx.compose.ui.node.LayoutNode
import app.hittest.HitResults

class PointerEventProcessor(private val root: LayoutNode) {
    private val hitPathTracker = HitPathTracker(root.y())
    private val changes = ChangeProcessor()
    private val hitResults = HitResults()
    private var isProcessing = false

    fun reset() = hitPathTracker.c()

    fun process(
        pointerEvent: PointerInputEvent,
        positionCalculator: PositionCalculator,
        isInBounds: Boolean
    ): ProcessResult {
        var consumed: Boolean
        // A nested call during processing gets ProcessResult(0), neither dispatched nor consumed,
        // and leaves the running pass untouched.
        if (isProcessing) return DispatchResult.pack(false, false)
        try {
            isProcessing = true

            val internalPointerEvent =
                changes.process(pointerEvent, positionCalculator)

            // Add new hit paths to the tracker.
            var isHover = true
            for (i in 0 until internalPointerEvent.changes.size()) {
                val pointerInputChange = internalPointerEvent.changes.valueAt(i)

                // isHover stays true only if every change returns false from both i() and l().
                // With no changes at all it remains true.
                isHover =
                    isHover && !pointerInputChange.i() && !pointerInputChange.l()
            }

            for (i in 0 until internalPointerEvent.changes.size()) {
                val pointerInputChange = internalPointerEvent.changes.valueAt(i)

                // Hit test every change of a hover event, otherwise only the changes
                // accepted by f_2.b.
                if (isHover || f_2.b(pointerInputChange)) {
                    root.K0(
                        pointerInputChange.h(),
                        hitResults,
                        pointerInputChange.n()
                    )

                    if (!hitResults.isEmpty()) {
                        hitPathTracker.b(
                            pointerInputChange.f(),
                            hitResults,
                            f_2.b(pointerInputChange)
                        )
                        // Cleared so the next change starts from an empty hitResults.
                        hitResults.clear()
                    }
                }
            }

            // Dispatch the event along the tracked hit paths.
            val dispatchedToSomething =
                hitPathTracker.d(internalPointerEvent, isInBounds)

            // When consumption is suppressed the result only reflects dispatch. For example, a
            // dispatched pass gives pack(true, false), which is 1.
            if (internalPointerEvent.suppressMovementConsumption) {
                consumed = false
            } else {
                consumed = false
                for (i in 0 until internalPointerEvent.changes.size()) {
                    val pointerInputChange = internalPointerEvent.changes.valueAt(i)
                    if (f_2.j(pointerInputChange) && pointerInputChange.p()) {
                        consumed = true
                        break
                    }
                }
            }
            return DispatchResult.pack(dispatchedToSomething, consumed)
        } finally {
            // Reset in finally so an exception does not leave later process calls blocked and
            // cancel ignored.
            isProcessing = false
        }
    }

    fun cancel() {
        if (!isProcessing) {
            changes.clear()
            hitPathTracker.e()
        }
    }
}
