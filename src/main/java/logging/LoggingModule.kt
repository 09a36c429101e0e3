/*
 * Builds the logging pieces by fetching the Crashlytics singleton and wrapping it in a Timber tree
 * that formats and forwards messages.
 */
package logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class LoggingModule {

    fun provideCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    fun createTree(
        debugLoggingEnabled: Boolean,
        crashlytics: FirebaseCrashlytics
    ): Timber.Tree = FirebaseCrashlyticsTree(
        debugLoggingEnabled,
        FirebaseCrashFormatter(),
        crashlytics
    )
}
