package app.vehicle.add

import We.a_2

/**
 * UI Model for adding a new vehicle
 * */
data class AddVehicleUIModel(
    val form: AddVehicleForm,
    val deleteButtonVisible: Boolean,
    val defaultButtonEnabled: Boolean,
    val title: a_2,
    val confirmButtonText: a_2,
    val isLoading: Boolean
)
