/*
 * Loads version requirements from Firebase Remote Config. fetchInfo suspends until
 * fetchAndActivate completes, and await rethrows a failed fetch, so fetchInfo then throws instead
 * of returning empty requirements.
 */
package configsource

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import info.InfoSource
import kotlinx.coroutines.tasks.await
import version.toAppVersionOrNull
import versioncheck.VersionCheckConfiguration
import versions.VersionRequirements

/**
 * Reads the minimum versions from remote config, under the keys the configuration names. A key
 * that is not configured, or a value that is empty, sets no requirement.
 */
class ConfigInfoSource(
    private val configuration: VersionCheckConfiguration,
) : InfoSource {

    override suspend fun fetchInfo(): VersionRequirements {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetchAndActivate().await()
        // A null key or a blank value gives null, which sets no requirement. A non-numeric OS
        // value such as "abc" also ends as null through toIntOrNull.
        fun value(key: String?) = key?.let(remoteConfig::getString)?.takeIf(String::isNotBlank)

        return VersionRequirements(
            minOsVersion = value(configuration.minOsVersionKey)?.toIntOrNull(),
            minRequiredAppVersion = value(configuration.minRequiredAppVersionKey).toAppVersionOrNull(),
            minPreferredAppVersion = value(configuration.minPreferredAppVersionKey).toAppVersionOrNull(),
        )
    }
}
