package app.ui.helpers

import android.view.View

/**
 * Shows or hides a view (hidden views take no space).
 */
object ViewVisibility {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
