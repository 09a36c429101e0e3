package request

import com.google.gson.annotations.SerializedName

/**
 * The travel purpose by its API name ("business" or "leisure").
 */
data class TravelDetailsRequest(
    @SerializedName(value = "purpose")
    val purpose: String
)
