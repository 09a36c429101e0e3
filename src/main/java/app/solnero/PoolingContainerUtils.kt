/*
 * Keeps all pooling container data in view tags: one holds the view's
 * PoolingContainerListenerHolder, another a Boolean marking the view as a pooling container.
 * Adding and removing both go through poolingContainerListenerHolder, so calls on one view share
 * one list.
 */
package app.solnero

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.ancestors
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.customview.poolingcontainer.R

/**
 * Both keys are resource ids, as View.setTag with a key requires, taken from the poolingcontainer
 * library's R class rather than the app's.
 */
private val listenerTagKey = R.id.pooling_container_listener_holder_tag
private val isPoolingContainerTagKey = R.id.is_pooling_container_tag

/**
 * Add a pooling container listener to this [View].
 *
 * @param listener The listener object you would like to add
 * @see removePoolingContainerListener
 */
@SuppressLint("ExecutorRegistration")
fun View.addPoolingContainerListener(listener: PoolingContainerListener) {
    // Finding or creating the holder comes first, so the first add on a view is also what installs
    // the tag.
    val holder = poolingContainerListenerHolder()
    holder.addListener(listener)
}

/**
 * Returns the listener holder stored in a tag of this [View], creating it if missing.
 */
private fun View.poolingContainerListenerHolder(): PoolingContainerListenerHolder {
    // The holder is stored in a view tag, so later add and remove calls on this view share one
    // list.
    val tag = this.getTag(listenerTagKey) as PoolingContainerListenerHolder?
    return tag ?: PoolingContainerListenerHolder().also {
        // The tag keeps a strong reference, so the holder and its listeners live as long as the
        // view does.
        setTag(listenerTagKey, it)
    }
}

/**
 * Returns [true] if this [View] is marked as a pooling container.
 */
fun View.isPoolingContainer(): Boolean {
    val tag = getTag(isPoolingContainerTagKey)
    // A missing tag, or any tag that is not a Boolean, counts as false.
    return tag as? Boolean ?: false
}

/**
 * Returns [true] if one of the parents of this [View] is marked as a pooling container
 */
fun View.isWithinPoolingContainer(): Boolean {
    // Only ancestors are checked, not this view itself, and parents that are not Views are
    // skipped.
    return ancestors.any { it is View && it.isPoolingContainer() }
}

/**
 * Remove a pooling container listener from this [View].
 *
 * @param listener The listener object you would like to remove
 * @see addPoolingContainerListener
 */
@SuppressLint("ExecutorRegistration")
fun View.removePoolingContainerListener(listener: PoolingContainerListener) {
    // When no listeners were ever added, this creates and stores an empty holder before removing.
    val holder = poolingContainerListenerHolder()
    // Removing a listener that was never added, or was already removed, leaves the list unchanged.
    holder.removeListener(listener)
}
