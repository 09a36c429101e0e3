package userdto

import com.google.gson.annotations.SerializedName

/**
 * GET /account/generate-promo-code: the code generated for an offer.
 */
data class LoyaltyPromoCodeResponse(
    @SerializedName("promoCode") val promoCode: String,
)
