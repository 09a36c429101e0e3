/*
 * Wraps a version string and a CLTFeature into a QuariNix, passing both arguments positionally in
 * that order.
 */
package app.welmevel

import com.selnolin.welmevel.model.CLTFeature
import com.jalsanix.utility.bouncer.scenario.feature.QuariNix

object QuariNixFactory {

    fun create(version: String, feature: CLTFeature): QuariNix<CLTFeature> {
        return QuariNix(
            version,
            feature
        )
    }
}
