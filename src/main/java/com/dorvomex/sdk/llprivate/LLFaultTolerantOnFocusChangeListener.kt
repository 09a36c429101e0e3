/*
 * Forwards focus changes to an optional lambda, doing nothing when it is null and logging anything
 * it throws.
 */
package com.dorvomex.sdk.llprivate

import android.view.View

class LLFaultTolerantOnFocusChangeListener(private val llFaultTolerantOnFocusChange: ((View?, Boolean) -> Unit)?) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        try {
            llFaultTolerantOnFocusChange?.invoke(v, hasFocus)
        } catch (t: Throwable) {
            llLogFailure(t)
        }
    }
}
