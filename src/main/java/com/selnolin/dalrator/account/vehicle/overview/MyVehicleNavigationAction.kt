/*
 * Overview navigation requests: open add-vehicle with a first-vehicle flag, or open editing of one
 * vehicle.
 */
package com.selnolin.dalrator.account.vehicle.overview

import com.selnolin.dalrator.account.vehicle.model.VehicleUIModel

sealed interface MyVehicleNavigationAction {
  data class OpenAddVehicle(val isFistVehicle: Boolean) : MyVehicleNavigationAction
  data class OpenEditVehicle(val vehicleUIModel: VehicleUIModel) : MyVehicleNavigationAction
}
