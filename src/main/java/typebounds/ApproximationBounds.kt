package typebounds

/**
 * Holds a lower and upper bound pair.
 */
data class ApproximationBounds<out T>(val lower: T, val upper: T)
