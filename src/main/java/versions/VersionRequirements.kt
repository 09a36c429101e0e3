package versions

import version.AppVersion

/**
 * The minimum versions the back end asks for; a missing one sets no requirement.
 */
data class VersionRequirements(
    val minOsVersion: Int?,
    val minRequiredAppVersion: AppVersion?,
    val minPreferredAppVersion: AppVersion?,
)
