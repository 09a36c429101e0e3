package app.parking.response

import com.google.gson.annotations.SerializedName

/**
 * The booking's travel purpose by its API name, when the booker gave one.
 */
data class TravelDetailsResponse(
    @SerializedName("purpose")
    val purpose: String?
)
