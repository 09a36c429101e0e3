/*
 * Builds a single log line from a numeric priority, an optional tag and a message.
 */
package app.logging

class LogMessageFormatter {
    /**
     * Numbers outside 2..7 are shown raw, e.g. 9 gives "[9]".
     */
    private fun formatPriority(priority: Int): String = when (priority) {
        2 -> "[V]" // verbose
        3 -> "[D]" // debug
        4 -> "[I]" // info
        5 -> "[W]" // warning
        6 -> "[E]" // error
        7 -> "[ASSERT]" // assert
        else -> "[$priority]"
    }

    /**
     * A null tag becomes empty, so format(4, null, "hi") gives " | [I] hi".
     */
    fun format(priority: Int, tag: String?, message: String) = "${tag ?: ""} | ${formatPriority(priority)} $message"
}
