/*
 * Range helpers compiled into the RangeUtils multifile class: a check that rejects non-positive
 * steps, and a Float rangeTo that builds ClosedFloatRangeImpl.
 */
@file:JvmName("RangeUtils")
@file:JvmMultifileClass

package app.range

fun checkStepPositive(isPositive: Boolean, step: Number) {
    if (!isPositive) {
        throw IllegalArgumentException("Step must be positive, was: $step.")
    }
}

infix operator fun Float.rangeTo(that: Float): ClosedComparableRange<Float> = ClosedFloatRangeImpl(this, that)
