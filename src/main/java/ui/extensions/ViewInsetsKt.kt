package ui.extensions

import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

/**
 * If the `View` hasn't been attached to a window yet, you can call this method in
 * combination with [android.view.OnApplyWindowInsetsListener] to act later on.
 */
fun View.applyInsetsWhenAttached() {
    // Insets are only dispatched to attached views, so a detached view defers the request until it
    // is first attached.
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                // Removed before requesting so the request runs once; later reattachments don't
                // trigger it again.
                view.removeOnAttachStateChangeListener(this)
                view.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(view: View) {
                // Nothing
            }
        })
    }
}

/**
 * Wrapper around WindowInsetsCompat.toWindowInsetsCompat.
 */
fun WindowInsets.toCompat() = WindowInsetsCompat.toWindowInsetsCompat(this)
