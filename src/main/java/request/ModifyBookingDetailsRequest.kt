/*
 * A Gson request body built from the domain PersonalDetails. Only the personal block is always
 * filled.
 */
package request

import app.model.mapper.TravelPurposeMapper.toApiName
import com.google.gson.annotations.SerializedName
import com.selnolin.parking.booking.model.PersonalDetails

/**
 * Body of the PATCH calls that change a booking's personal, vehicle and travel details.
 */
data class ModifyBookingDetailsRequest(
    @SerializedName(value = "personalDetails")
    val personalDetails: PersonalDetailsRequest,
    @SerializedName(value = "vehicleDetails")
    val vehicleDetails: VehicleDetailsRequest?,
    @SerializedName(value = "travelDetails")
    val travelDetails: TravelDetailsRequest?
) {
    /**
     * Builds all three blocks from one PersonalDetails. The vehicle block carries only the license
     * plate and is null when the model has no vehicle. The travel block carries the purpose's API
     * name and is null when no purpose is set.
     */
    constructor(personalDetails: PersonalDetails) : this(
        personalDetails = PersonalDetailsRequest(personalDetails),
        vehicleDetails = personalDetails.vehicle?.let { VehicleDetailsRequest(it.licensePlate) },
        travelDetails = personalDetails.travelPurpose?.let { TravelDetailsRequest(it.toApiName()) }
    )
}
