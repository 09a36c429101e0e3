/*
 * Reads EXIF orientation from an image source and redraws a bitmap so it appears upright.
 * readExifData peeks at the source, so the bytes stay unconsumed for the decoder that reads them
 * afterwards. Its ExifData result is later passed to applyExifOrientation. That method builds a
 * flip-then-rotate matrix around the bitmap center, shifts the result back to the origin and draws
 * into a new bitmap. The input bitmap is recycled whenever a new one is returned, so callers must
 * not use it afterwards.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.image.decode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import androidx.exifinterface.media.ExifInterface
import coil.util.safeConfig
import coil.decode.ExifOrientationPolicy
import okio.BufferedSource

internal object ExifTransformer {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    fun readExifData(mimeType: String?, source: BufferedSource, policy: ExifOrientationPolicy): ExifData {
        if (ExifUtils.shouldRespectExif(policy, mimeType)) {
            // peek() reads ahead without consuming the source, and the wrapper keeps reporting
            // bytes as available until end of stream.
            val exif = ExifInterface(LimitedInputStream(source.peek().inputStream()))
            return ExifData(exif.isFlipped, exif.rotationDegrees)
        }
        return ExifData.DEFAULT
    }

    fun applyExifOrientation(
        inBitmap: Bitmap,
        exifData: ExifData,
    ): Bitmap {

        if (!exifData.flipped && !ExifUtils.isRotated(exifData)) {
            return inBitmap
        }
        val matrix = Matrix()
        val centerX = inBitmap.width / 2f
        val centerY = inBitmap.height / 2f
        if (exifData.flipped) {
            matrix.postScale(-1f, 1f, centerX, centerY)
        }
        if (ExifUtils.isRotated(exifData)) {
            matrix.postRotate(exifData.rotationDegrees.toFloat(), centerX, centerY)
        }

        val transformedBounds = RectF(0f, 0f, inBitmap.width.toFloat(), inBitmap.height.toFloat())
        matrix.mapRect(transformedBounds)

        // Rotating a non-square bitmap around its center moves its corner. For example, 200x100
        // rotated 90 degrees maps to left 50, top -50, so the matrix is translated by (-50, 50).
        if (transformedBounds.left != 0f || transformedBounds.top != 0f) {
            matrix.postTranslate(-transformedBounds.left, -transformedBounds.top)
        }

        // Quarter turns swap the width and height of the target bitmap.
        val targetBitmap: Bitmap = if (ExifUtils.isSwapped(exifData)) {
            Bitmap.createBitmap(inBitmap.height, inBitmap.width, inBitmap.safeConfig)
        } else {
            Bitmap.createBitmap(inBitmap.width, inBitmap.height, inBitmap.safeConfig)
        }
        Canvas(targetBitmap).drawBitmap(inBitmap, matrix, paint)
        inBitmap.recycle()
        return targetBitmap
    }

}
