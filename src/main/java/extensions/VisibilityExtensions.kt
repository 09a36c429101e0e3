/*
 * Visibility follows the data: the view becomes GONE for a null value, or for a null or empty
 * collection.
 */
package extensions

import android.view.View
import androidx.core.view.isVisible

/**
 * Shows the view only when there is a value for it.
 */
fun View.visibleIfPresent(value: Any?) {
    isVisible = value != null
}

/**
 * Shows the view only when the list has items.
 */
fun View.visibleIfNotEmpty(values: Collection<*>?) {
    isVisible = !values.isNullOrEmpty()
}
