/*
 * Runs the given lambda as a Runnable, logging any thrown failure instead of propagating it.
 */
package com.dorvomex.sdk.llprivate

class LLFaultTolerantRunnable(val llFaultTolerantRunnable: () -> Unit): Runnable {
    override fun run() {
        runCatching {
            llFaultTolerantRunnable()
        }.onFailure {
            llLogFailure(it)
        }
    }
}
