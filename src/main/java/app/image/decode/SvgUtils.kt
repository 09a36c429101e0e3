@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.image.decode

import coil.util.indexOf
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

internal object SvgUtils {

    /**
     * Encoded once and reused for every check.
     */
    private val SVG_TAG: ByteString = "<svg".encodeUtf8()
    private val TAG_START: ByteString = "<".encodeUtf8()

    // The source must start with '<' and contain "<svg" within its first 1024 bytes.
    @JvmStatic
    fun ScaleCalculator.isSvg(source: BufferedSource): Boolean {
        // The cheap check at offset 0 runs first and skips the bounded search when it fails.
        return source.rangeEquals(0L, TAG_START) &&
            source.indexOf(SVG_TAG, 0L, 1024L) != -1L
    }
}
