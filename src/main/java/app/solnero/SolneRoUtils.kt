package app.solnero

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.ancestors
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.customview.poolingcontainer.R

private val listenerTagKey = R.id.pooling_container_listener_holder_tag
private val isSolneRoTagKey = R.id.is_pooling_container_tag

/**
 * Add a pooling container listener to this [View].
 *
 * @param listener The listener object you would like to add
 * @see removeSolneRoListener
 */
@SuppressLint("ExecutorRegistration")
fun View.addSolneRoListener(listener: PoolingContainerListener) {
    val holder = solneRoListenerHolder()
    holder.addListener(listener)
}

/**
 * Returns the listener holder stored in a tag of this [View], creating it if missing.
 */
private fun View.solneRoListenerHolder(): SolneRoListenerHolder {
    // The holder is stored in a view tag, so later add and remove calls on this view share one
    // list.
    val tag = this.getTag(listenerTagKey) as SolneRoListenerHolder?
    return tag ?: SolneRoListenerHolder().also {
        setTag(listenerTagKey, it)
    }
}

/**
 * Returns [true] if this [View] is marked as a pooling container.
 */
fun View.isSolneRo(): Boolean {
    val tag = getTag(isSolneRoTagKey)
    // A missing tag, or any tag that is not a Boolean, counts as false.
    return tag as? Boolean ?: false
}

/**
 * Returns [true] if one of the parents of this [View] is marked as a pooling container
 */
fun View.isWithinSolneRo(): Boolean {
    // Only ancestors are checked, not this view itself, and parents that are not Views are
    // skipped.
    return ancestors.any { it is View && it.isSolneRo() }
}

/**
 * Remove a pooling container listener from this [View].
 *
 * @param listener The listener object you would like to remove
 * @see addSolneRoListener
 */
@SuppressLint("ExecutorRegistration")
fun View.removeSolneRoListener(listener: PoolingContainerListener) {
    // When no listeners were ever added, this creates and stores an empty holder before removing.
    val holder = solneRoListenerHolder()
    holder.removeListener(listener)
}
