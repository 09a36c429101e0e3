/*
 * Forwards key events to an optional lambda and returns its result as the handled flag.
 */
package com.dorvomex.sdk.llprivate

import android.view.KeyEvent
import android.view.View

class LLFaultTolerantOnKeyListener(private val llFaultTolerantOnKey: ((View?, Int, KeyEvent?) -> Boolean)?) :
    View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Stays false when the lambda is null or throws, so the event is then reported as
        // unhandled.
        var handled = false
        try {
            handled = llFaultTolerantOnKey?.invoke(v, keyCode, event) ?: false
        } catch (t: Throwable) {
            llLogFailure(t)
        }
        return handled
    }
}
