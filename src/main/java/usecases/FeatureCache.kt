/*
 * Reads the stored app version through the repository; the result is null when the repository
 * holds none.
 */
package usecases

import java.io.Serializable
import repository.FeatureRepository
import version.AppVersion

/**
 * The latest app version whose features were seen, if any.
 */
class FeatureCache<T : Serializable>(private val repository: FeatureRepository<T>) {
    suspend operator fun invoke(): AppVersion? = repository.fetchAppVersion()
}
