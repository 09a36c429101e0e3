package app.imageloader

import coil.size.Size

/**
 * Decides whether hardware bitmaps may be used, overall or per request size.
 */
interface HardwareBitmapPolicy {

    /**
     * Returns whether hardware bitmaps are allowed.
     */
    fun allowsHardware(): Boolean

    /**
     * Returns whether a request of the given [size] may use hardware bitmaps.
     */
    fun allowsHardwareFor(size: Size): Boolean
}
