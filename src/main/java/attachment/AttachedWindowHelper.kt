/*
 * Registers itself as the view's listener when it is built and calls the settable callback on each
 * attach. Detaching does nothing.
 */
package attachment

import android.view.View

/**
 * Runs [afterAttachedToWindow] each time the view is attached to a window (again), e.g. to restore
 * what a recycler view released when it was detached.
 */
class AttachedWindowHelper(view: View) : View.OnAttachStateChangeListener {

    var afterAttachedToWindow: (() -> Unit)? = null

    /**
     * If the view is already attached when the helper is built, the callback waits for its next
     * attach.
     */
    init {
        view.addOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(view: View) {
        afterAttachedToWindow?.invoke()
    }

    override fun onViewDetachedFromWindow(view: View) = Unit
}
