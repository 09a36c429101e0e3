/*
 * Sets the repository's stored latest-seen app version to the given one, or to null.
 */
package loading

import repository.FeatureRepository
import version.AppVersion

/**
 * Overrides the latest seen version (debug screen); null makes every feature new again.
 */
class FeatureLoader(private val repository: FeatureRepository<*>) {
    suspend operator fun invoke(version: AppVersion?) = repository.saveAppVersion(version)
}
