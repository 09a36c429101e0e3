/*
 * Gives app code static, one-line logging calls that forward to Timber at a fixed level each.
 * Several names share a level, so the name picks the level.
 */
package logging

import timber.log.Timber

/**
 * The app's logging and error-reporting facade. Everything goes through Timber, so it reaches every
 * planted tree: the Crashlytics tree (crash reporting) and the debug menu's log tree. Messages log at
 * debug or info level; reports, failures and errors at error level; warnings at warn level.
 */
class ErrorReporter private constructor() {

    /**
     * The companion and private constructor mean every call is written ErrorReporter.x(...) with
     * no instance.
     */
    companion object {
        fun log(message: String) = Timber.d(message)

        /**
         * Logs at debug level even though a throwable is attached, so it stays below the error
         * level.
         */
        fun d(throwable: Throwable, message: String) = Timber.d(throwable, message)

        fun info(message: String) = Timber.i(message)

        fun logInfo(message: String) = Timber.i(message)

        fun logMessage(message: String) = Timber.i(message)

        fun w(message: String) = Timber.w(message)

        fun warn(throwable: Throwable, message: String) = Timber.w(throwable, message)

        /**
         * With no message, Timber builds the log text from the throwable's stack trace.
         */
        fun warning(throwable: Throwable) = Timber.w(throwable)

        fun e(throwable: Throwable) = Timber.e(throwable)

        fun error(throwable: Throwable) = Timber.e(throwable)

        /**
         * Unlike the other two-argument calls, the message comes first here. With error left null,
         * Timber logs the message alone.
         */
        fun error(message: String, error: Throwable? = null) = Timber.e(error, message)

        fun report(message: String) = Timber.e(message)

        fun report(throwable: Throwable) = Timber.e(throwable)

        fun report(throwable: Throwable, message: String) = Timber.e(throwable, message)

        fun reportError(throwable: Throwable) = Timber.e(throwable)

        fun capture(throwable: Throwable) = Timber.e(throwable)

        fun forwardError(throwable: Throwable) = Timber.e(throwable)

        fun logError(throwable: Throwable, message: String) = Timber.e(throwable, message)

        fun logException(throwable: Throwable) = Timber.e(throwable)

        fun logFailure(message: String) = Timber.e(message)
    }
}
