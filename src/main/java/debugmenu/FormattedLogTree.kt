/*
 * Sends each Timber log call to Beagle's log list after formatting priority, tag and message; the
 * throwable is not passed on.
 */
package debugmenu

import com.pandulapeter.beagle.Beagle
import app.logging.LogMessageFormatter
import timber.log.Timber

class FormattedLogTree(private val logFormatter: LogMessageFormatter) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        val formattedMessage = logFormatter.format(priority, tag, message)
        Beagle.log(formattedMessage)
    }
}
