/*
 * Navigation action opening the vehicle overview with the result of the add, edit or delete.
 */
package com.selnolin.dalrator.account.vehicle.addVehicle.model

sealed interface AddVehicleNavigationAction {
  data class OpenMyVehicleOverview(val result: AddVehicleResult) : AddVehicleNavigationAction

  enum class AddVehicleResult {
    AddSuccess,
    EditSuccess,
    DeleteSuccess,
  }
}
