/*
 * Gson-deserialized promo-code payload whose fields stay private and are read only through
 * toPromoCode.
 */
package app.parking.response

import com.selnolin.parking.booking.model.PromoCode
import com.google.gson.annotations.SerializedName

data class PromotionResponse(
    @SerializedName("promoCode") private val promoCode: String,
    @SerializedName("isValid") private val isValid: Boolean,
    @SerializedName("loyalty") private val isLoyalty: Boolean,
    @SerializedName("loyaltyTitle") private val loyaltyTitle: String?,
    @SerializedName("pointsCost") private val pointsCost: Int?
) {
    /**
     * Copies every field straight across: the JSON key "loyalty" feeds isLoyalty, and loyaltyTitle
     * and pointsCost may be null.
     */
    fun toPromoCode(): PromoCode {
        return PromoCode(
            code = promoCode,
            isValid = isValid,
            isLoyalty = isLoyalty,
            loyaltyTitle = loyaltyTitle,
            pointsCost = pointsCost
        )
    }
}
