package logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Forwards log messages to Crashlytics. Verbose messages are dropped and debug messages are only
 * forwarded when [debugLoggingEnabled] is set.
 */
class FirebaseCrashlyticsTree(
    private val debugLoggingEnabled: Boolean,
    private val firebaseCrashFormatter: FirebaseCrashFormatter,
    private val firebaseCrashlytics: FirebaseCrashlytics
) : Timber.Tree() {

    /**
     * Verbose is always dropped; debug only when enabled; everything else passes.
     */
    override fun isLoggable(priority: Int) = when (priority) {
        Log.VERBOSE -> false
        Log.DEBUG -> debugLoggingEnabled
        else -> true
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (!isLoggable(priority)) return

        // The message is sent even when a throwable is present; the throwable is then recorded
        // separately as its own exception.
        firebaseCrashlytics.log(firebaseCrashFormatter.format(priority, tag, message))

        if (t != null) {
            firebaseCrashlytics.recordException(t)
        }
    }
}
