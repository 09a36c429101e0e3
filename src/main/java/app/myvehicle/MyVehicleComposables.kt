/*
 * Keeps the screen as one lambda in an object, so every caller shares the same instance.
 */
package app.myvehicle

import androidx.compose.runtime.Composable
import com.selnolin.account.vehicle.overview.MyVehicleScreen

internal object MyVehicleComposables {
    /** The vehicle overview screen as the content lambda its fragment sets. */
    val content: @Composable () -> Unit = {
        MyVehicleScreen()
    }
}
