/*
 * Exposes both inclusive ends of a range over any comparable type.
 */
package app.range

interface ClosedBounds<T : Comparable<T>> {
    val start: T
    val endInclusive: T
}
