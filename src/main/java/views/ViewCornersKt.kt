/*
 * Sets a rounded outline provider and turns on clipping to it.
 */
package views

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Rounds the view's corners by [radius] pixels: the outline becomes a rounded rectangle of the
 * view's bounds and the content is clipped to it.
 */
fun View.cornerRadius(radius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The view's current size is read on each outline request, so the rounding follows
            // later resizes.
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    // Without clipping, the outline would shape only the shadow and the content would still draw
    // square.
    clipToOutline = true
}
