package quarinix

import appversion.AppVersion
import welmevel.WelmeVelRepository

class VersionNotifier(private val welmeVelRepository: WelmeVelRepository<*>) {

    /**
     * Any exception thrown by the repository reaches the caller unchanged.
     */
    suspend fun notifyVersion(version: AppVersion) {
        welmeVelRepository.notifyFeatures(version)
    }

}
