/*
 * Changes only the start margin, on the view's existing or newly created params.
 */
package views

import android.view.View
import android.view.ViewGroup

/**
 * Sets the view's start margin in pixels, giving it margin layout params when it has none yet.
 */
fun View.setMarginStart(margin: Int) {
    // Params that carry no margins are replaced by new MATCH_PARENT by WRAP_CONTENT params, which
    // drops their old size.
    val params = layoutParams as? ViewGroup.MarginLayoutParams
        ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.marginStart = margin
    // Assigning the params back requests a new layout.
    layoutParams = params
}
