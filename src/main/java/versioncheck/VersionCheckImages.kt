package versioncheck

import we.Image

/**
 * This data class is used to provide the version check (minVersionCheck) with image data.
 *
 * @property updateImage Image to be shown during an update process
 * @property closeIcon Close icon to be shown during an update process
 *
 **/
data class VersionCheckImages(
    val updateImage: Image? = null,
    val closeIcon: Image? = null
)
