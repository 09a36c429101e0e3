/*
 * Sealed, so a when must cover both cases; only the parking route carries data, the promo code
 * held in parcel.
 */
package com.selnolin.dalrator.loyalty.offer.overview

import com.selnolin.user.model.LoyaltyPromoCode

/**
 * Where the offers overview goes: parking availability with a promo code to book with, or the
 * loyalty program information (NavigateHome).
 */
sealed interface OffersOverviewEvent {
    data class NavigateToParkingAvailability(val parcel: LoyaltyPromoCode) : OffersOverviewEvent
    data object NavigateHome : OffersOverviewEvent
}
