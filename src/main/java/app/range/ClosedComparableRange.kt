/*
 * Adds to the bounds an element comparison and an emptiness check, both supplied by
 * implementations.
 */
package app.range

interface ClosedComparableRange<T: Comparable<T>> : ClosedBounds<T> {

    fun lessThanOrEqual(previous: T, next: T): Boolean

    fun isEmpty(): Boolean
}
