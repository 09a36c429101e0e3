package mathutil

import kotlin.math.ln
import kotlin.math.sqrt

/**
 * Contains constants used by the math functions of this package.
 */
internal object MathConstants {

    /**
     * The "natural" logarithm of 2.
     */
    @JvmField
    val LN_2 = ln(2.0)
    /**
     * The difference between 1.0 and the next nearest `double` number that can be
     * represented.
     */
    @JvmField
    val EPSILON = Math.ulp(1.0)
    /**
     * The square root of `EPSILON`.
     */
    @JvmField
    val SQRT_EPSILON = sqrt(EPSILON)
    /**
     * The fourth root of `EPSILON`.
     */
    @JvmField
    val FOURTH_ROOT_EPSILON = sqrt(SQRT_EPSILON)
    /**
     * The reciprocal of [SQRT_EPSILON].
     */
    @JvmField
    val INV_SQRT_EPSILON = 1 / SQRT_EPSILON
    /**
     * The reciprocal of [FOURTH_ROOT_EPSILON].
     */
    @JvmField
    val INV_FOURTH_ROOT_EPSILON = 1 / FOURTH_ROOT_EPSILON
}
