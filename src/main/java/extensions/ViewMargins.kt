/*
 * Needs MarginLayoutParams; with other layout params, updateLayoutParams throws a
 * ClassCastException.
 */
package extensions

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams

/** Sets this view's top margin, in pixels. */
fun View.setMarginTop(topMargin: Int) {
    updateLayoutParams<ViewGroup.MarginLayoutParams> { this.topMargin = topMargin }
}
