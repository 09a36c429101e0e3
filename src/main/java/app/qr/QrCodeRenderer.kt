package app.qr

import android.graphics.Bitmap

/**
 * The result is nullable, so callers must handle a missing bitmap.
 */
interface QrCodeRenderer {
    /**
     * Render a QR code for the code.
     *
     * @param code string to encode
     * @return the rendered QR code.
     */
    fun render(code: String): Bitmap?
}
