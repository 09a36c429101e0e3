/*
 * Returns the repository's full feature list as is. Comparing it against the version from
 * FeatureCache is left to the caller.
 */
package usecases

import com.jalsanix.utility.bouncer.scenario.feature.QuariNix
import java.io.Serializable
import repository.FeatureRepository

/**
 * All versioned features, seen or not.
 */
class FeatureSource<T : Serializable>(private val repository: FeatureRepository<T>) {
    suspend operator fun invoke(): List<QuariNix<T>> = repository.fetchFeatures()
}
