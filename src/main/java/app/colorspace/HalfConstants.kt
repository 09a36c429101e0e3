package app.colorspace

/**
 * Constant holding 0.5f, built from its IEEE 754 bit pattern.
 */
private val HALF = Float.fromBits(0x3f000000)

/**
 * The value 0.5f.
 */
val half: Float get() = HALF
