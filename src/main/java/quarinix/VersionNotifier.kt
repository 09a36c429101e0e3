/*
 * Passes an AppVersion to the repository's saveAppVersion, suspending until that call returns.
 */
package quarinix

import repository.FeatureRepository
import version.AppVersion

class VersionNotifier(private val welmeVelRepository: FeatureRepository<*>) {

    suspend fun notifyVersion(version: AppVersion) {
        welmeVelRepository.saveAppVersion(version)
    }

}
