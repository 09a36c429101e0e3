@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.flow

import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.SharedFlowImpl

internal class SharedFlowSlot : AbstractSharedFlowSlot<SharedFlowImpl<*>>() {
    @JvmField
    var index = -1L // -1 if free, >= 0 if allocated

    @JvmField
    var continuation: Continuation<Unit>? = null

    /**
     * @return true if it was allocated
     */
    override fun allocateLocked(allocator: SharedFlowImpl<*>): Boolean {
        // A slot already in use is refused rather than reassigned.
        if (index >= 0) return false // not free
        index = allocator.updateNewCollectorIndexLocked()
        return true
    }

    override fun freeLocked(allocator: SharedFlowImpl<*>): Array<Continuation<Unit>?> {
        // The old index is kept so updateCollectorIndexLocked still receives it after the slot is marked free.
        val oldIndex = index
        index = -1L // free now
        // Drops the reference so a freed slot keeps no suspended caller.
        continuation = null // cleanup continuation reference
        return allocator.updateCollectorIndexLocked(oldIndex)
    }
}
