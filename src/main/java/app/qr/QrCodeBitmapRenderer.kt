/*
 * Renders a string as a black-and-white QR code Bitmap, either square at a dimension resource size
 * or at explicit pixel sizes. render uses the default qr_code_image_size, renderWithSizeRes
 * resolves a dimension resource to pixels, and renderBitmap does the encoding.
 */
package app.qr

import com.google.zxing.qrcode.QRCodeWriter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.selnolin.R
import logging.ErrorReporter

/**
 * [QrCodeRenderer] which generates a bitmap.
 */
class QrCodeBitmapRenderer(private val context: Context) : QrCodeRenderer {
    override fun render(code: String): Bitmap? {
        return renderWithSizeRes(code, R.dimen.qr_code_image_size)
    }

    fun renderWithSizeRes(code: String, sizeRes: Int): Bitmap? {
        val dimension = context.resources.getDimensionPixelSize(sizeRes)
        return renderBitmap(code, dimension, dimension)
    }

    fun renderBitmap(code: String, width: Int, height: Int): Bitmap? {
        return try {
            val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, width, height)
            // The bitmap takes the matrix's own dimensions, not the requested ones.
            val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
            for (x in 0 until matrix.width) {
                for (y in 0 until matrix.height) {
                    bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
            bitmap
        } catch (ex: WriterException) {
            ErrorReporter.report(ex)
            null
        }
    }
}
