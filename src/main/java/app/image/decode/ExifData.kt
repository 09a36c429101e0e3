/*
 * Holds a horizontal flip flag and a rotation in degrees; DEFAULT has no flip and zero rotation.
 */
package app.image.decode

internal class ExifData(val flipped: Boolean, val rotationDegrees: Int) {

    companion object {
        @JvmField
        val DEFAULT = ExifData(false, 0)
    }
}
