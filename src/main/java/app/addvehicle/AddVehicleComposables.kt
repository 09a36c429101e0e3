/*
 * Exposes a composable lambda that renders the add-vehicle screen with no parameters.
 */
package app.addvehicle

import androidx.compose.runtime.Composable
import com.selnolin.account.vehicle.addVehicle.AddVehicleScreen

internal object AddVehicleComposables {
    val content: @Composable () -> Unit = {
        AddVehicleScreen()
    }
}
