/*
 * Holds an account vehicle's licence plate for serializable UI use.
 */
package com.selnolin.dalrator.parking.booking.model

import com.selnolin.user.model.AccountVehicle
import java.io.Serializable

data class VehicleUIModel(val licencePlate: String) : Serializable {
    constructor(model: AccountVehicle): this(licencePlate = model.licensePlate)
}
