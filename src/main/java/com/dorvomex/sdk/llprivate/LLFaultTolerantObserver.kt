/*
 * Forwards observed values to a lambda and logs failures; a null value fails the !! assertion and
 * is likewise only logged.
 */
package com.dorvomex.sdk.llprivate

import androidx.lifecycle.Observer

class LLFaultTolerantObserver<T>(val llFaultTolerantOnChanged: (T) -> Unit) :
    Observer<T> {
    override fun onChanged(isXInProgress: T) {
        try {
            llFaultTolerantOnChanged(isXInProgress!!)
        } catch (t: Throwable) {
            llLogFailure(t)
        }
    }
}
