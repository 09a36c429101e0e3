/*
 * Two states saying whether offers are shown or hidden, with no payload.
 */
package com.selnolin.dalrator.parking.availability

sealed interface OfferVisibility {
    data object ShowOffers : OfferVisibility
    data object HideOffers : OfferVisibility
}
