package painter

import androidx.compose.ui.graphics.painter.Painter
import g1.n_2
import g1.r_2
import g1.s_2
import app.colorspace.C0_2
import app.colorspace.p0_2
import app.colorspace.y0_2
import t0.f_2

/**
 * Equality and hashing cover only the image, source offset, source size and filter quality; alpha
 * and the color filter are left out.
 */
class BitmapPainter(
    private val image: C0_2,
    private val srcOffset: Long = n_2.b.b(),
    // Packed size: width in the high 32 bits, height in the low 32 bits.
    private val srcSize: Long = r_2.c(image.f().toLong() and 0xFFFFFFFFL or (image.g().toLong() shl 32)),
) : Painter() {
    private var alpha: Float = 1.0f
    private var colorFilter: p0_2? = null
    private var filterQuality: Int = y0_2.a.a()

    private val size: Long =
        validateSize(srcOffset, srcSize)

    /**
     * Returning true tells Compose this painter applies alpha itself, so no extra layer is needed.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: p0_2?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override val intrinsicSize: Long
        get() = s_2.d(size)

    override fun f_2.onDraw() {
        // The high and low 32 bits of g() hold Float bit patterns, rounded to whole pixels; for
        // example 100.6f becomes 101.
        val width: Int = Math.round(Float.fromBits((g() shr 32).toInt()))
        val height: Int = Math.round(Float.fromBits((g() and 0xFFFFFFFFL).toInt()))
        // dstSize repacks the rounded values with width high and height low; width 101 and height
        // 50 give (101 shl 32) or 50.
        t0(
            image = image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize = r_2.c(height.toLong() and 0xFFFFFFFFL or (width.toLong() shl 32)),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality,
        )
    }

    fun setFilterQuality(filterQuality: Int) {
        this.filterQuality = filterQuality
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image, srcOffset=${n_2.q(srcOffset)}, srcSize=${r_2.i(srcSize)}, " +
                "filterQuality=${y0_2.f(filterQuality)})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (!n_2.j(srcOffset, other.srcOffset)) return false
        if (!r_2.e(srcSize, other.srcSize)) return false
        if (!y0_2.d(filterQuality, other.filterQuality)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + n_2.m(srcOffset)
        result = 31 * result + r_2.h(srcSize)
        result = 31 * result + y0_2.e(filterQuality)
        return result
    }

    /**
     * Throws IllegalArgumentException if an offset component or a size half is negative, or if a
     * size half exceeds image.g() or image.f(). Returns srcSize unchanged.
     */
    private fun validateSize(srcOffset: Long, srcSize: Long): Long {
        require(
            n_2.k(srcOffset) >= 0 && n_2.l(
                srcOffset
            ) >= 0 && (srcSize shr 32).toInt() >= 0 && (srcSize and 0xFFFFFFFFL).toInt() >= 0 &&
                    (srcSize shr 32).toInt() <= image.g() && (srcSize and 0xFFFFFFFFL).toInt() <= image.f()
        )
        return srcSize
    }
}
