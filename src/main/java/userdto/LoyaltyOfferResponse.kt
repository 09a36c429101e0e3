package userdto

import com.google.gson.annotations.SerializedName

/**
 * An offer of the customer's loyalty profile, with the points it costs.
 */
data class LoyaltyOfferResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("points") val points: Int?,
)
