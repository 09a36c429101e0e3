/*
 * Progression with step one that also exposes its ends as ClosedBounds and supports the in
 * operator.
 */
package app.range

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1),
    ClosedBounds<Int> {
    override val start: Int get() = first

    override val endInclusive: Int get() = last

    operator fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() || (first == other.first && last == other.last))

    /**
     * Every empty range hashes to -1 because every empty range is equal to every other.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"

    companion object {

        /**
         * Here first > last, so this range is empty and equals any other empty IntRange.
         */
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
