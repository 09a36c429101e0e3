package app.vehicle.add

import text.ParkingLocation

/**
 * UI Model for adding a new vehicle
 * */
data class AddVehicleUIModel(
    val form: AddVehicleForm,
    val deleteButtonVisible: Boolean,
    val defaultButtonEnabled: Boolean,
    val title: ParkingLocation,
    val confirmButtonText: ParkingLocation,
    val isLoading: Boolean
)
