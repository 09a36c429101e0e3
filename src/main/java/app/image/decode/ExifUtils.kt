/*
 * Decides whether EXIF orientation is read for a policy and MIME type, and classifies rotation
 * angles.
 */
package app.image.decode

import coil.decode.ExifOrientationPolicy

internal object ExifUtils {

    @JvmStatic
    fun isRotated(exifData: ExifData): Boolean {
        // Any positive angle counts as rotated; zero or a negative value does not.
        return exifData.rotationDegrees > 0
    }
    @JvmStatic
    fun isSwapped(exifData: ExifData): Boolean {
        return exifData.rotationDegrees == 90 || exifData.rotationDegrees == 270
    }
    private val SUPPORTED_MIME_TYPES = setOf("image/jpeg", "image/webp", "image/heic", "image/heif")

    @JvmStatic
    fun shouldRespectExif(policy: ExifOrientationPolicy, mimeType: String?): Boolean {
        return when (policy) {
            ExifOrientationPolicy.RESPECT_ALL -> true
            ExifOrientationPolicy.RESPECT_PERFORMANCE -> {
                // Only the four listed formats are read under this policy, and a null MIME type is
                // skipped.
                mimeType != null && SUPPORTED_MIME_TYPES.contains(mimeType)
            }
            ExifOrientationPolicy.IGNORE -> false
        }
    }
}
