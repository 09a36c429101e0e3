/*
 * Draws a fixed rectangle of an ImageBitmap at its source size inside a Compose draw scope. The
 * rectangle is checked once, when the painter is built. Alpha and color filter arrive through the
 * Painter apply hooks and are stored until onDraw reads them, while filter quality is set
 * separately through setFilterQuality. Equality and hashing cover only the image, the rectangle
 * and the filter quality.
 */
package painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: IntOffset = IntOffset.Zero,
    private val srcSize: IntSize = IntSize(image.width, image.height),
) : Painter() {
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    private var filterQuality: FilterQuality = DrawScope.DefaultFilterQuality

    /**
     * Computed at construction, so a bad offset or size throws before the painter can draw; it
     * always equals srcSize.
     */
    private val size: IntSize =
        validateSize(srcOffset, srcSize)

    /**
     * Returning true tells Compose that this painter applies the alpha itself in onDraw, so no
     * extra layer is needed.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * For a 40 by 30 source rectangle this reports Size(40f, 30f).
     */
    override val intrinsicSize: Size
        get() = size.toSize()

    override fun DrawScope.onDraw() {
        // The draw size is rounded to whole pixels; for example 100.6f becomes 101.
        val width: Int = Math.round(size.width)
        val height: Int = Math.round(size.height)
        // The source and destination sizes match, so the rectangle is copied without scaling.
        drawImage(
            image = image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize = IntSize(width, height),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality,
        )
    }

    fun setFilterQuality(filterQuality: FilterQuality) {
        this.filterQuality = filterQuality
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image, srcOffset=$srcOffset, srcSize=$srcSize, " +
                "filterQuality=$filterQuality)"
    }

    /**
     * Alpha and color filter are left out, so painters that differ only in those compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    /**
     * Uses the same four fields as equals, so equal painters have the same hash.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    /**
     * Throws IllegalArgumentException if an offset component or a size half is negative, or if a
     * size half exceeds the image width or height. Returns srcSize unchanged.
     */
    private fun validateSize(srcOffset: IntOffset, srcSize: IntSize): IntSize {
        require(
            srcOffset.x >= 0 && srcOffset.y >= 0 && srcSize.width >= 0 && srcSize.height >= 0 &&
                    srcSize.width <= image.width && srcSize.height <= image.height
        )
        return srcSize
    }
}
