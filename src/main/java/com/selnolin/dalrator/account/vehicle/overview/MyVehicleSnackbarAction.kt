/*
 * Snackbar events, one for each successful add, edit or delete, sent by MyVehicleViewModel
 * alongside a vehicle reload.
 */
package com.selnolin.dalrator.account.vehicle.overview

sealed interface MyVehicleSnackbarAction {
  data object ShowAddVehicleSuccesSnackbar : MyVehicleSnackbarAction
  data object ShowEditVehicleSuccesSnackbar : MyVehicleSnackbarAction
  data object ShowDeleteVehicleSuccesSnackbar : MyVehicleSnackbarAction
}
