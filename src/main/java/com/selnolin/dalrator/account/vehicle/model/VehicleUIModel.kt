/*
 * Serializable vehicle data for the UI, so AddVehicleArgs, which holds it, can be serialized.
 */
package com.selnolin.dalrator.account.vehicle.model

import java.io.Serializable

data class VehicleUIModel(
        val id: String,
        val description: String,
        val licensePlate: String,
        val isFavorite: Boolean,
) : Serializable
