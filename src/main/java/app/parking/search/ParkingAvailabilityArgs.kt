/*
 * Carries optional inputs for an availability search: an existing booking, entry and exit times,
 * and a promo code.
 */
package app.parking.search

import com.selnolin.parking.booking.model.Booking
import com.selnolin.user.model.LoyaltyPromoCode
import java.time.ZonedDateTime

data class ParkingAvailabilityArgs(
    val originalBooking: Booking?,
    val entryDateTime: ZonedDateTime?,
    val exitDateTime: ZonedDateTime?,
    val promoCode: LoyaltyPromoCode?
)
