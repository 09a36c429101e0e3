/*
 * Fixes a view's width and height to one pixel count.
 */
package app.ui.sizing

import android.view.View
import android.view.ViewGroup

/**
 * Makes the view [size] pixels wide and high.
 */
fun setSize(view: View, size: Int) {
    val layoutParams = view.layoutParams ?: ViewGroup.LayoutParams(size, size)
    layoutParams.width = size
    layoutParams.height = size
    // Assigning the params back makes the view request a new layout.
    view.layoutParams = layoutParams
}
