/*
 * Requests a parking quote for an entry time, an exit time and an optional promo code, passed to
 * the repository as start and end dates.
 */
package parking.booking

import io.reactivex.Single
import app.booking.flow.ParkingProductQuote
import java.time.ZonedDateTime

class QuoteUseCase(
    private val repository: ParkingBookingRepository
) {
    fun getQuote(
        entryDateTime: ZonedDateTime,
        exitDateTime: ZonedDateTime,
        promoCode: String?
    ): Single<ParkingProductQuote> =
        repository.getQuote(entryDateTime, exitDateTime, promoCode)
}
