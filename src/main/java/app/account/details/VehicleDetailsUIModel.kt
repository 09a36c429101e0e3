/*
 * Holds vehicle-selection state: the available vehicles, the selected one (null until chosen), and
 * flags for the other-vehicle section, the save option and whether saving a new vehicle is chosen.
 */
package app.account.details

import com.selnolin.dalrator.account.vehicle.model.VehicleUIModel
import kotlinx.collections.immutable.ImmutableList

data class VehicleDetailsUIModel(
    val availableVehicles: ImmutableList<VehicleUIModel>,
    val selectedVehicleUIModel: VehicleUIModel? = null,
    val displayOtherVehicleSection: Boolean = false,
    val displaySaveVehicle: Boolean = true,
    val isSaveNewVehicleSelected: Boolean = false,
)
