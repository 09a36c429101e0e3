/*
 * Writes at most one version to the repository per call.
 */
package usecases

import com.jalsanix.utility.bouncer.scenario.feature.QuariNix
import repository.FeatureRepository

/**
 * Marks features as seen: the newest of their versions becomes the latest seen version.
 */
class FeatureChecker(private val repository: FeatureRepository<*>) {
    suspend operator fun invoke(features: List<QuariNix<*>>) {
        // An empty list saves nothing. Otherwise the largest toVersionSpec result, by its
        // compareTo, is saved.
        features.maxOfOrNull { it.toVersionSpec() }?.let { repository.saveAppVersion(it) }
    }
}
