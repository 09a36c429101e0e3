/*
 * Keeps the pooling container listeners of one view in the order they were added; the view-tag
 * helpers build one holder per view and send every add and remove through it.
 */
package app.solnero

import androidx.customview.poolingcontainer.PoolingContainerListener

internal class PoolingContainerListenerHolder {
    /**
     * Duplicates are kept, and remove drops only the first matching entry.
     */
    private val listeners = mutableListOf<PoolingContainerListener>()

    fun addListener(listener: PoolingContainerListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PoolingContainerListener) {
        listeners.remove(listener)
    }
}
