/*
 * Integer arithmetic progression that is iterated through IntProgressionIterator. Its last element
 * is fixed at construction, so iteration lands exactly on it. The suppressions allow a call to the
 * standard library's internal getProgressionLastElement.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.range

import kotlin.internal.getProgressionLastElement

open class IntProgression(start: Int, endInclusive: Int, step: Int) : Iterable<Int> {

    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        // toString negates step, and negating Int.MIN_VALUE would overflow back to itself.
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    val first: Int = start

    /**
     * This is the final value reachable from start in whole steps. For example, start 1, end 10
     * and step 4 give 9.
     */
    val last: Int = getProgressionLastElement(start, endInclusive, step)

    val step: Int = step

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    /**
     * Empty progressions compare equal whatever their values, matching the -1 hashCode.
     */
    override fun equals(other: Any?): Boolean =
        other is IntProgression && (isEmpty() && other.isEmpty() || first == other.first && last == other.last && step == other.step)

    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * (31 * first + last) + step)

    override fun toString(): String = if (step > 0) "$first..$last step $step" else "$first downTo $last step ${-step}"

    companion object Companion {
        fun fromClosedRange(rangeStart: Int, rangeEnd: Int, step: Int): IntProgression =
            IntProgression(rangeStart, rangeEnd, step)
    }

}
