/*
 * Fixed HardwareBitmapPolicy: both methods return the constructor flag and ignore the requested
 * size.
 */
package app.imageloader

import coil.size.Size

private class AllowHardwarePolicy(private val allowHardware: Boolean) : HardwareBitmapPolicy {

    override fun allowsHardwareFor(size: Size): Boolean {
        return allowHardware
    }

    override fun allowsHardware(): Boolean {
        return allowHardware
    }
}
