package userdto

import com.google.gson.annotations.SerializedName

/**
 * GET /account/customer: the signed-in customer's account.
 */
data class LoyaltyAccountResponse(
    @SerializedName("accountId") val accountId: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("profile") val profile: LoyaltyProfileResponse,
)
