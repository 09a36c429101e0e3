/*
 * Extends Logger with start, stop and reset operations.
 */
package app.logging2

interface BufferedLogger : Logger {
    fun start()
    fun stop()
    fun reset()
}
