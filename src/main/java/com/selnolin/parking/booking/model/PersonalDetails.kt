/*
 * Customer contact details attached to a booking, with an optional vehicle, user details and
 * travel purpose. Each optional field defaults to null.
 */
package com.selnolin.parking.booking.model

import com.selnolin.user.model.AccountVehicle
import com.selnolin.user.model.User
import java.io.Serializable

data class PersonalDetails(
    val firstName: String,
    val lastName: String,
    val email: String,
    val vehicle: AccountVehicle? = null,
    val details: com.selnolin.user.model.UserDetails? = null,
    val travelPurpose: com.selnolin.user.model.TravelPurpose? = null,
) : Serializable {
    /**
     * Copies the name, email, vehicle and details from a User. travelPurpose is not taken from the
     * user, so it stays null.
     */
    constructor(user: User) : this(
        firstName = user.firstName,
        lastName = user.lastName,
        email = user.email,
        vehicle = user.vehicle,
        details = user.details,
    )
}
