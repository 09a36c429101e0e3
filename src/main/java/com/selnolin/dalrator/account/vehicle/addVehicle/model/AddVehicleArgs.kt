/*
 * Serializable arguments for the add-vehicle screen; both fields are optional, defaulting to false
 * and null.
 */
package com.selnolin.dalrator.account.vehicle.addVehicle.model

import com.selnolin.dalrator.account.vehicle.model.VehicleUIModel

import java.io.Serializable

internal data class AddVehicleArgs(
        val isFirstVehicle: Boolean = false,
        val editableVehicle: VehicleUIModel? = null,
) : Serializable
