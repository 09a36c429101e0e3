package mathutil

import kotlin.math.ln

/**
 * Returns the sign of this number, -1 if the value is negative, 0 if the value is zero, and 1 if
 * the value is positive.
 */
fun Int.sign() = Integer.signum(this)

/**
 * Returns the sign of this number, -1 if the value is negative, 0 if the value is zero, and 1 if
 * the value is positive.
 */
fun Long.sign() = java.lang.Long.signum(this)

/**
 * Returns the logarithm base 2 of the specified value.
 *
 *
 * For negative values, `NaN` is returned.
 *
 * @param x The value to take the logarithm of.
 * @return The logarithm base 2 of the value or `NaN` if the value is negative.
 */
fun log2(x: Double) = ln(x) / MathConstants.LN_2

/**
 * Returns the double rounded to the closest int. For float values that are exactly halfway between
 * two integers, it rounds up to the int that is closest to positive Infinity.
 *
 *
 * If the float value is greater than `Integer#MAX_VALUE` or less than
 * `Integer#MIN_VALUE` (which includes infinite values), then the returned result will be
 * equal to `Integer#MAX_VALUE` or `Integer#MIN_VALUE` as appropriate.
 *
 *
 * If the float value is `NaN` (meaning it is not a number), then an IllegalArgumentException
 * is thrown.
 *
 * @return The value of the double rounded to the nearest integer.
 * @throws IllegalArgumentException If the float value is `NaN`.
 */
fun Double.roundToInt(): Int {
    // NaN must be rejected first, because every comparison with NaN is false and Math.round would
    // quietly return 0.
    if (java . lang . Double . isNaN (this)) {
        throw IllegalArgumentException("Cannot round NaN value.")
    } else if (this > Int.MAX_VALUE.toDouble()) {
        // Clamp here because Math.round(Double) gives a Long, and toInt() would wrap: 3.0e9 would
        // become -1294967296.
        return Int.MAX_VALUE
    } else if (this < Int.MIN_VALUE.toDouble()) {
        return Int.MIN_VALUE
    } else {
        // Halfway values round toward positive infinity, so 2.5 gives 3 and -2.5 gives -2.
        return Math.round(this).toInt()
    }
}

/**
 * Returns the float rounded to the closest int. For float values that are exactly halfway between
 * two integers, it rounds up to the int that is closest to positive Infinity.
 *
 *
 * If the float value is greater than `Integer#MAX_VALUE` or less than
 * `Integer#MIN_VALUE` (which includes infinite values), then the returned result will be
 * equal to `Integer#MAX_VALUE` or `Integer#MIN_VALUE` as appropriate.
 *
 *
 * If the float value is `NaN` (meaning it is not a number), then an IllegalArgumentException
 * is thrown.
 *
 * @return The value of the float rounded to the nearest integer.
 * @throws IllegalArgumentException If the float value is `NaN`.
 */
fun Float.roundToInt(): Int {
    if (java . lang . Float . isNaN (this)) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    // Math.round(Float) already returns an Int that saturates at the Int range, infinities
    // included, so no explicit clamp is needed.
    return Math.round(this)
}

/**
 * Returns the double rounded to the closest long. For float values that are exactly halfway between
 * two longs, it rounds up to the long that is closest to positive Infinity.
 *
 *
 * If the float value is greater than `Long#MAX_VALUE` or less than `Long#MIN_VALUE`
 * (which includes infinite values), then the returned result will be equal to
 * `Long#MAX_VALUE` or `Long#MIN_VALUE` as appropriate.
 *
 *
 * If the float value is `NaN` (meaning it is not a number), then an IllegalArgumentException
 * is thrown.
 *
 * @return The value of the double rounded to the nearest long.
 * @throws IllegalArgumentException If the float value is `NaN`.
 */
fun Double.roundToLong(): Long {
    if (java . lang . Double . isNaN (this)) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    // Math.round(Double) saturates at Long.MAX_VALUE and Long.MIN_VALUE, infinities included.
    return Math.round(this)
}

/**
 * Returns the float rounded to the closest long. For float values that are exactly halfway between
 * two longs, it rounds up to the long that is closest to positive Infinity.
 *
 *
 * If the float value is greater than `Long#MAX_VALUE` or less than `Long#MIN_VALUE`
 * (which includes infinite values), then the returned result will be equal to
 * `Long#MAX_VALUE` or `Long#MIN_VALUE` as appropriate.
 *
 *
 * If the float value is `NaN` (meaning it is not a number), then an IllegalArgumentException
 * is thrown.
 *
 * @return The value of the float rounded to the nearest long.
 * @throws IllegalArgumentException If the float value is `NaN`.
 */
fun Float.roundToLong(): Long {
    // Widening a Float to a Double is exact and keeps NaN as NaN, so the Double version's checks
    // and rounding apply unchanged.
    return toDouble().roundToLong()
}
