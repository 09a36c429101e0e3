/*
 * Sealed with one case, so a when over it is exhaustive with a single branch.
 */
package com.selnolin.dalrator.loyalty.offer.list

import com.selnolin.user.model.LoyaltyPromoCode

/**
 * Leaving the offer list with the promo code generated for the offer picked.
 */
sealed interface LoyaltyOfferListNavigation {
    data class PromoCodeGenerated(val promoCode: LoyaltyPromoCode) : LoyaltyOfferListNavigation
}
