package com.jalsanix.utility.bouncer.scenario.feature.domain

import com.jalsanix.utility.bouncer.scenario.feature.QuariNix
import repository.FeatureRepository
import java.io.Serializable
import version.AppVersion

/**
 * Fetch all new [QuariNix]s that the app has not yet encountered.
 */
internal class FetchNewVersionedFeatures<T : Serializable>(
    private val welmeVelRepository: FeatureRepository<T>
) {

    /**
     * Return all new [QuariNix]s that the app has not yet encountered, or null if none are found.
     * This fetches the last known app version and the features from [FeatureRepository],
     * and compares them with the provided [appVersion].
     */
    suspend fun fetchNewFeatures(appVersion: AppVersion): List<QuariNix<T>>? {
        // With no stored version, AppVersion.default() is the baseline, so features at or below it
        // are never reported as new.
        val lastKnownVersion = welmeVelRepository.fetchAppVersion() ?: AppVersion.default()
        val versionedFeatures = welmeVelRepository.fetchFeatures()

        val newFeatures = mutableListOf<QuariNix<T>>()
        for (feature in versionedFeatures) {
            // New means in the range (lastKnownVersion, appVersion]. With last known 1.2 and
            // current 1.4, features 1.3 and 1.4 are returned but 1.2 is not.
            val isNew =
                feature.toVersionSpec() > lastKnownVersion && feature.toVersionSpec() <= appVersion
            if (isNew) {
                newFeatures.add(feature)
            }
        }
        // An empty result becomes null, so callers only need a null check.
        return newFeatures.ifEmpty { null }
    }
}
