package app.parking.response

import com.selnolin.parking.booking.model.PromoCode
import vb.c_2

data class PromotionResponse(
    @c_2("promoCode") private val promoCode: String,
    @c_2("isValid") private val isValid: Boolean,
    @c_2("loyalty") private val isLoyalty: Boolean,
    @c_2("loyaltyTitle") private val loyaltyTitle: String?,
    @c_2("pointsCost") private val pointsCost: Int?
) {
    /**
     * Copies every field one-to-one; loyaltyTitle and pointsCost stay null when absent, with no
     * defaults applied here.
     */
    fun toPromoCode(): PromoCode {
        return PromoCode(
            promoCode = promoCode,
            isValid = isValid,
            isLoyalty = isLoyalty,
            loyaltyTitle = loyaltyTitle,
            pointsCost = pointsCost
        )
    }
}
