package com.selnolin.dalrator.loyalty.offer.overview

/**
 * Where the offers overview goes: parking availability with a promo code to book with, or home.
 */
sealed interface OffersOverviewEvent {
    data class NavigateToParkingAvailability(val parcel: String) : OffersOverviewEvent
    data object NavigateHome : OffersOverviewEvent
}
