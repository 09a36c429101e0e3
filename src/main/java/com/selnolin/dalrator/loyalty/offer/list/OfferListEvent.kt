/*
 * Screen requests for opening login or the offers overview.
 */
package com.selnolin.dalrator.loyalty.offer.list

sealed interface OfferListEvent {
    data object OpenOffersOverview : OfferListEvent
    data object OpenLogin : OfferListEvent
}
