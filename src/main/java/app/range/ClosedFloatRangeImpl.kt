/*
 * Closed Float range whose emptiness test and equality both rest on lessThanOrEqual.
 */
package app.range

internal class ClosedFloatRangeImpl (
    override val start: Float,
    override val endInclusive: Float
) : ClosedComparableRange<Float> {

    override fun lessThanOrEqual(previous: Float, next: Float): Boolean {
        return previous <= next
    }

    /**
     * All empty ranges are equal, so 2f..1f equals 5f..0f, and hashCode returns -1 for every empty
     * range to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return other is ClosedFloatRangeImpl && (isEmpty() && other.isEmpty()
                || start == other.start
                && endInclusive == other.endInclusive)
    }

    override fun hashCode(): Int {
        return if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()
    }

    /**
     * NaN at either end makes previous <= next false, so such a range counts as empty.
     */
    override fun isEmpty(): Boolean = !lessThanOrEqual(start, endInclusive)

    override fun toString(): String = "$start..$endInclusive"
}
