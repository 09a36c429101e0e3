/*
 * Turns the features to present into a Refresher. Because it is a fun interface, any lambda with
 * that signature implements it.
 */
package creator

import app.sync.Refresher
import com.jalsanix.utility.bouncer.scenario.feature.QuariNix
import java.io.Serializable

/**
 * Makes the action that presents new features to the user.
 */
fun interface ActionCreator<F : Serializable> {
    operator fun invoke(features: List<QuariNix<F>>): Refresher
}
