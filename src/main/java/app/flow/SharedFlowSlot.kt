package app.flow

import app.flow.internal.AbstractFlowSlot
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.SharedFlowImpl

internal class SharedFlowSlot : AbstractFlowSlot<SharedFlowImpl<*>>() {
    @JvmField
    var index = -1L // -1 if free, >= 0 if allocated

    @JvmField
    var continuation: Continuation<Unit>? = null

    /**
     * @return true if it was allocated
     */
    override fun allocateSlot(allocator: SharedFlowImpl<*>): Boolean {
        // A slot already in use is refused rather than reassigned.
        if (index >= 0) return false // not free
        index = allocator.Z()
        return true
    }

    override fun freeSlot(allocator: SharedFlowImpl<*>): Array<Continuation<Unit>> {
        // The old index is kept so Y still receives it after the slot is marked free.
        val oldIndex = index
        index = -1L // free now
        // Drops the reference so a freed slot keeps no suspended caller.
        continuation = null // cleanup continuation reference
        return allocator.Y(oldIndex)
    }
}
