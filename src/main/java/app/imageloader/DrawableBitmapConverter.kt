/*
 * Turns any Drawable into a Bitmap of the requested config and target size. A BitmapDrawable's own
 * bitmap is returned when matchesConfig and isSizeMatch both agree; otherwise a new software
 * bitmap is sized from the drawable's reported dimensions and ScaleCalculator's ratio, and the
 * drawable is drawn into it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.imageloader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.image.decode.ScaleCalculator
import coil.size.Scale
import coil.size.Size
import coil.size.isOriginal
import coil.util.height
import coil.util.heightPx
import coil.util.toSoftware
import coil.util.width
import coil.util.widthPx
import kotlin.math.roundToInt

object DrawableBitmapConverter {

    /** Edge length used when the drawable reports no positive size. */
    private const val DEFAULT_INTRINSIC_SIZE = 512

    /**
     * Compares with the software form of the requested config, the same form drawableToBitmap uses
     * when creating a bitmap, so reuse and rendering agree on the config.
     */
    private fun matchesConfig(bitmap: Bitmap, config: Bitmap.Config): Boolean {
        return bitmap.config == config.toSoftware()
    }

    private fun isSizeMatch(
        allowInexactSize: Boolean,
        bitmap: Bitmap,
        dstSize: Size,
        dstScale: Scale
    ): Boolean {
        // With inexact sizes allowed any size is acceptable; otherwise an undefined target
        // dimension falls back to the source dimension, and reuse needs a ratio of exactly 1.0,
        // meaning no rescaling.
        if (allowInexactSize) return true
        val srcWidth = bitmap.width
        val srcHeight = bitmap.height
        val targetWidth = if (dstSize.isOriginal) srcWidth else dstSize.widthPx(dstScale) { srcWidth }
        val targetHeight = if (dstSize.isOriginal) srcHeight else dstSize.heightPx(dstScale) { srcHeight }
        val scaleRatio = ScaleCalculator.calculateScaleRatio(
            srcWidth = srcWidth,
            srcHeight = srcHeight,
            dstWidth = targetWidth,
            dstHeight = targetHeight,
            scale = dstScale
        )
        return scaleRatio == 1.0
    }

    fun drawableToBitmap(
        drawable: Drawable,
        config: Bitmap.Config,
        dstSize: Size,
        dstScale: Scale,
        allowInexactSize: Boolean
    ): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            if (
                matchesConfig(bitmap = bitmap, config = config) &&
                isSizeMatch(allowInexactSize, bitmap, dstSize, dstScale)
            ) {
                return bitmap
            }
        }
        // Bounds are changed below, so drawing goes through mutate(); the original bounds are
        // saved and restored so the drawable keeps its layout after rendering.
        val clonedDrawable = drawable.mutate()
        // Example: a reported size of 0×300 becomes 512×300 here, and with a ScaleCalculator ratio
        // of 0.5 the new bitmap is 256×150.
        val width = clonedDrawable.width.takeIf { it > 0 } ?: DEFAULT_INTRINSIC_SIZE
        val height = clonedDrawable.height.takeIf { it > 0 } ?: DEFAULT_INTRINSIC_SIZE
        val targetWidth = if (dstSize.isOriginal) width else dstSize.widthPx(dstScale) { width }
        val targetHeight = if (dstSize.isOriginal) height else dstSize.heightPx(dstScale) { height }
        val scale = ScaleCalculator.calculateScaleRatio(
            srcWidth = width,
            srcHeight = height,
            dstWidth = targetWidth,
            dstHeight = targetHeight,
            scale = dstScale
        )
        val scaledWidth = (width * scale).roundToInt()
        val scaledHeight = (height * scale).roundToInt()
        // Always a software config, because Canvas cannot draw into a hardware bitmap.
        val bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, config.toSoftware())
        val canvas = Canvas(bitmap)
        val drawableBounds = clonedDrawable.bounds
        val originalLeft = drawableBounds.left
        val originalTop = drawableBounds.top
        val originalRight = drawableBounds.right
        val originalBottom = drawableBounds.bottom
        clonedDrawable.setBounds(0, 0, scaledWidth, scaledHeight)
        clonedDrawable.draw(canvas)
        clonedDrawable.setBounds(originalLeft, originalTop, originalRight, originalBottom)
        return bitmap
    }
}
