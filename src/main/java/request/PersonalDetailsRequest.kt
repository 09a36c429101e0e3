/*
 * Flattens the domain PersonalDetails into one flat JSON object. Name and e-mail are required, and
 * the contact fields are optional.
 */
package request

import com.google.gson.annotations.SerializedName
import com.selnolin.parking.booking.model.PersonalDetails

/**
 * The booker as the gateway reads it; the fields mirror PersonalDetailsResponse. The state goes
 * by its enum name (e.g. "NC"), which StateMapper reads back.
 */
data class PersonalDetailsRequest(
    @SerializedName(value = "firstName")
    val firstName: String,
    @SerializedName(value = "lastName")
    val lastName: String,
    @SerializedName(value = "email")
    val email: String,
    @SerializedName(value = "phoneNumber")
    val phoneNumber: String?,
    @SerializedName(value = "address")
    val address: String?,
    @SerializedName(value = "city")
    val city: String?,
    @SerializedName(value = "state")
    val state: String?,
    @SerializedName(value = "zipCode")
    val zipCode: String?
) {
    /**
     * First name, last name and e-mail are copied directly. The other five fields all read from
     * personalDetails.details, so when details is null every one of them is null. The state is
     * null when either details or usState is missing; otherwise it is the enum constant's name.
     */
    constructor(personalDetails: PersonalDetails) : this(
        firstName = personalDetails.firstName,
        lastName = personalDetails.lastName,
        email = personalDetails.email,
        phoneNumber = personalDetails.details?.phoneNumber,
        address = personalDetails.details?.address,
        city = personalDetails.details?.city,
        state = personalDetails.details?.usState?.name,
        zipCode = personalDetails.details?.zipCode
    )
}
