/*
 * Maps a personal-details response, together with an optional vehicle response and a travel
 * purpose supplied by the caller, into PersonalDetails with nested UserDetails.
 */
package app.parking.response

import app.model.mapper.StateMapper
import com.selnolin.parking.booking.model.PersonalDetails
import com.selnolin.user.model.AccountVehicle
import com.selnolin.user.model.TravelPurpose
import com.selnolin.user.model.UserDetails
import com.google.gson.annotations.SerializedName

data class PersonalDetailsResponse(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("zipCode")
    val zipCode: String
) {
    /**
     * vehicleDetails has a default but travelPurpose does not, so callers that omit the vehicle
     * must pass travelPurpose by name. A null vehicle gives a null AccountVehicle, and the state
     * text goes through StateMapper.parse. Retail offers are always set to false, since the
     * response carries no such field.
     */
    fun toPersonalDetails(
        vehicleDetails: VehicleDetailsResponse? = null,
        travelPurpose: TravelPurpose?
    ) =
        PersonalDetails(
            firstName = firstName,
            lastName = lastName,
            email = email,
            vehicle = vehicleDetails?.toVehicleInfo()?.let(::AccountVehicle),
            details = UserDetails(
                phoneNumber = phoneNumber,
                address = address,
                city = city,
                usState = StateMapper.parse(state),
                zipCode = zipCode,
                isRetailOffersEnabled = false
            ),
            travelPurpose = travelPurpose
        )

}
