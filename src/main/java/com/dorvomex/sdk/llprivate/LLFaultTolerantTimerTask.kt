/*
 * TimerTask that runs the given lambda and logs any failure, so no exception reaches the Timer's
 * thread.
 */
package com.dorvomex.sdk.llprivate

import java.util.TimerTask

class LLFaultTolerantTimerTask(val llFaultTolerantRun: () -> Unit): TimerTask() {

    override fun run() {
        runCatching {
            llFaultTolerantRun()
        }.onFailure {
            llLogFailure(it)
        }
    }

}
