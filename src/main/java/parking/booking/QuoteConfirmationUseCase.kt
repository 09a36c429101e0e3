/*
 * Confirms a chosen quote by passing it unchanged to the repository.
 */
package parking.booking

import io.reactivex.Completable
import app.booking.flow.ParkingProductQuote

class QuoteConfirmationUseCase(
    private val repository: ParkingBookingRepository
) {
    fun confirmQuote(quote: ParkingProductQuote): Completable =
        repository.confirmQuote(quote)

}
