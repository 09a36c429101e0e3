package app.ui.common

import android.os.SystemClock

// Runs the action at most once per 1.5 seconds.
class ThrottledAction(private val action: () -> Unit) {

    private var lastInvokeTime = 0L

    fun invokeIfReady() {
        val currentTime = SystemClock.elapsedRealtime()
        // elapsedRealtime ignores wall-clock changes; a call exactly 1500 ms after the last run is
        // still dropped.
        if (currentTime - lastInvokeTime > 1500L) {
            lastInvokeTime = currentTime
            action()
        }
    }

    companion object
}
