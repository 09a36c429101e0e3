/*
 * The object only forwards to the two extensions below, for code that calls them as plain methods.
 */
package app.ui.helpers

import android.view.View

/**
 * Shows or hides a view (hidden views take no space).
 */
object ViewVisibility {
    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
