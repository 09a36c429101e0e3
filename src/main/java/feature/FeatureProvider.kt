/*
 * Its list has the same shape as the list ActionCreator takes, with T fixing the serializable
 * payload type.
 */
package feature

import com.jalsanix.utility.bouncer.scenario.feature.QuariNix
import java.io.Serializable

/**
 * The app's versioned features, each with the version that introduced it.
 */
interface FeatureProvider<T : Serializable> {
    fun getFeatures(): List<QuariNix<T>>
}
