/*
 * Wraps a click handler lambda so any exception it throws is logged through llLogFailure instead
 * of propagating.
 */
package com.dorvomex.sdk.llprivate

import android.view.View

class LLFaultTolerantClickListener(val llFaultTolerantOnClick: (View?) -> Unit) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        try {
            llFaultTolerantOnClick(v)
        } catch (t: Throwable) {
            llLogFailure(t)
        }
    }
}
