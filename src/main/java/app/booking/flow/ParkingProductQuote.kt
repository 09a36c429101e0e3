/*
 * Holds a priced quote for one parking period: its entry and exit times, an optional promo code,
 * the offered products and the day count.
 */
package app.booking.flow

import com.selnolin.parking.booking.model.ParkingProduct
import com.selnolin.parking.booking.model.PromoCode

import java.time.ZonedDateTime

data class ParkingProductQuote(
    val id: String,
    val entryDateTime: ZonedDateTime,
    val exitDateTime: ZonedDateTime,
    val promoCode: PromoCode?,
    val products: List<ParkingProduct>,
    val daysInTotal: Int,
)
