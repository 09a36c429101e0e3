/*
 * Computes power-of-two sample sizes and scale factors for fitting a source size into a
 * destination size. FILL picks the factor that covers the destination on both axes, while FIT
 * picks the one that keeps the whole source inside it.
 */
package app.image.decode

import coil.size.Scale

internal object ScaleCalculator {

    @JvmStatic
    fun calculateSampleSize(
        srcWidth: Int,
        srcHeight: Int,
        dstWidth: Int,
        dstHeight: Int,
        scale: Scale
    ): Int {
        // Integer division followed by highestOneBit rounds down to a power of two. For example,
        // 1000/300 = 3 gives 2, and a quotient of 0 gives 0.
        val widthInSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
        val heightInSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
        val sampleSize = when (scale) {
            Scale.FILL -> minOf(widthInSampleSize, heightInSampleSize)
            Scale.FIT -> maxOf(widthInSampleSize, heightInSampleSize)
        }
        // When the destination is larger than the source, the quotient is 0, so the result is
        // raised to 1.
        return sampleSize.coerceAtLeast(1)
    }

    @JvmStatic
    fun calculateScale(srcWidth: Double, srcHeight: Double, dstWidth: Double, dstHeight: Double, scale: Scale): Double {
        val scaleWidth = dstWidth / srcWidth
        val scaleHeight = dstHeight / srcHeight
        return when (scale) {
            Scale.FILL -> maxOf(scaleWidth, scaleHeight)
            Scale.FIT -> minOf(scaleWidth, scaleHeight)
        }
    }

    @JvmStatic
    fun calculateScaleRatio(
        srcWidth: Int,
        srcHeight: Int,
        dstWidth: Int,
        dstHeight: Int,
        scale: Scale
    ): Double {
        // Example: 400x200 into 100x100 gives 0.25 and 0.5, so FILL returns 0.5 and FIT returns
        // 0.25.
        val widthPercent = dstWidth / srcWidth.toDouble()
        val heightPercent = dstHeight / srcHeight.toDouble()
        return when (scale) {
            Scale.FILL -> maxOf(widthPercent, heightPercent)
            Scale.FIT -> minOf(widthPercent, heightPercent)
        }
    }

    @JvmStatic
    fun calculateScaleFloat(
        srcWidth: Float,
        srcHeight: Float,
        dstWidth: Float,
        dstHeight: Float,
        scale: Scale
    ): Float {
        val widthPercent = dstWidth / srcWidth
        val heightPercent = dstHeight / srcHeight
        return when (scale) {
            Scale.FILL -> maxOf(widthPercent, heightPercent)
            Scale.FIT -> minOf(widthPercent, heightPercent)
        }
    }
}
