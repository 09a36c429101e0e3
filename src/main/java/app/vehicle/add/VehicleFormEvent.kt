/*
 * Three parameterless events: an add or delete error snackbar, or a delete confirmation.
 */
package app.vehicle.add

sealed interface VehicleFormEvent {
    data object ShowAddVehicleErrorSnackbar : VehicleFormEvent
    data object ShowDeleteConfirmation : VehicleFormEvent
    data object ShowDeleteVehicleErrorSnackbar : VehicleFormEvent
}
