/*
 * Builds the serializable user view from booking personal details and converts its nested parts.
 */
package com.selnolin.dalrator.parking.booking.model

import com.selnolin.parking.booking.model.PersonalDetails
import java.io.Serializable

data class UserUIModel(
    val firstName: String,
    val lastName: String,
    val email: String,
    val vehicle: VehicleUIModel?,
    val details: UserDetailsUIModel?
) : Serializable {

    /**
     * Each nested model is null exactly when its source is null, because conversion runs only
     * inside let.
     */
    constructor(model: PersonalDetails) : this(
        firstName = model.firstName,
        lastName = model.lastName,
        email = model.email,
        vehicle = model.vehicle?.let(::VehicleUIModel),
        details = model.details?.let(::UserDetailsUIModel)
    )

}
