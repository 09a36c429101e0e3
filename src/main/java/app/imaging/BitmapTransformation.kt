package app.imaging

import android.graphics.Bitmap
import coil.size.Size

/**
 * Implementations supply a cache key and a suspending transform from an input bitmap to a result
 * for a target size.
 */
interface BitmapTransformation {

    /**
     * Key identifying this transformation
     */
    fun cacheKey(): String

    /**
     * Transforms the input bitmap
     */
    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
