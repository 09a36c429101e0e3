package versioncheck

/**
 * This data class is used to provide the version check (minVersionCheck) with configuration data.
 *
 * @property currentAppVersion the current version of the app.
 * @property minRequiredAppVersionKey the key to the value of the minimum version of the app the server requires the client to have.
 * @property minPreferredAppVersionKey the key to the value of the minimum version of the app the server recommends the client to have.
 * @property minOsVersionKey the key to the value of the minimum version of the operating system the device needs to have.
 * @property images the images used by the version check
 * @property textProvider the texts used by the version check
 *
 **/
data class VersionCheckConfiguration(
    val currentAppVersion: String,
    val minRequiredAppVersionKey: String?,
    val minPreferredAppVersionKey: String?,
    val minOsVersionKey: String?,
    val images: VersionCheckImages,
    val textProvider: VersionCheckTexts
) {

    /**
     * The empty companion lets extension functions be declared on it and called as
     * VersionCheckConfiguration.name(...).
     */
    companion object
}
