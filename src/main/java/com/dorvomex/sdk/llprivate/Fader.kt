/*
 * Fades a view with ViewPropertyAnimator. show starts from alpha 0 and makes the view visible, and
 * hide makes it GONE only once its fade ends. Both cancel any running animation first, so a show
 * that interrupts a hide is not undone by the hide's end action.
 */
package com.dorvomex.sdk.llprivate

import android.view.MotionEvent
import android.view.View

/**
 * Fades a view in (show) and out (hide). With [Style.HideOnTouch], touching the view hides it.
 */
internal open class Fader(private val view: View, style: Style = Style.Plain) {

    enum class Style {
        Plain,
        HideOnTouch
    }

    open fun show() {
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(EXIT_FADE_DURATION.toLong()).start()
    }

    open fun hide() {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(EXIT_FADE_DURATION.toLong()).withEndAction {
            view.visibility = View.GONE
        }.start()
    }

    init {
        if (style == Style.HideOnTouch) {
            view.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    hide()
                }
                // Returning false leaves the touch unconsumed, so the view still handles it after
                // hide starts.
                false
            }
        }
    }
}
