/*
 * A suspending contract over the stored app version and the feature list, generic in each
 * feature's Serializable payload T. LocalFeatureRepository is one implementation.
 */
package repository

import com.jalsanix.utility.bouncer.scenario.feature.QuariNix
import java.io.Serializable
import version.AppVersion

/**
 * The versioned features and the latest app version whose features the user has seen.
 */
interface FeatureRepository<T : Serializable> {
    /**
     * Null means that no seen version is currently stored.
     */
    suspend fun fetchAppVersion(): AppVersion?

    suspend fun fetchFeatures(): List<QuariNix<T>>

    /**
     * Stores [version] as the latest seen one; null forgets it.
     */
    suspend fun saveAppVersion(version: AppVersion?)
}
