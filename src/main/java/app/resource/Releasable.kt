/*
 * Declares one close operation that implementing types must provide.
 */
package app.resource

interface Releasable {
    fun close()
}
