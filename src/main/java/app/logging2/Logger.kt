/*
 * Defines logging of nullable messages, plus flush and close operations.
 */
package app.logging2

interface Logger {
    fun log(message: String?)
    fun flush()
    fun close()
}
