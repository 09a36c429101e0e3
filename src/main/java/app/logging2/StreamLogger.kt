/*
 * Extends Logger with operations to pause and resume logging.
 */
package app.logging2

interface StreamLogger : Logger {
    fun pause()
    fun resume()
}
