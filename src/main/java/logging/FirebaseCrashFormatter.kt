package logging

import android.util.Log

/**
 * Creates the message to be uploaded. Eg `[INFO] [CheckpointMapActivity.onCreate] The activity is creating`
 */
class FirebaseCrashFormatter {

    /**
     * Priorities outside the standard Log levels still get a label that shows their raw value.
     */
    private fun priorityLabel(priority: Int) = when (priority) {
        Log.VERBOSE -> "[VERBOSE]"
        Log.DEBUG -> "[DEBUG]"
        Log.INFO -> "[INFO]"
        Log.WARN -> "[WARN]"
        Log.ERROR -> "[ERROR]"
        Log.ASSERT -> "[ASSERT]"
        else -> "[UNKNOWN($priority)]"
    }

    /**
     * A null tag yields nothing, leaving a double space between label and message.
     */
    private fun formatTag(tag: String?) = tag?.let { "[$it]" } ?: ""
    fun format(priority: Int, tag: String?, message: String) =
        "${priorityLabel(priority)} ${formatTag(tag)} $message"
}
