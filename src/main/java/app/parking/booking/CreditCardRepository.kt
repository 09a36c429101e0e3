/*
 * Card contract: tokenizing a card, confirming a booking paid with a card (with a flag to save the
 * card), and streaming the saved tokenized cards.
 */
package app.parking.booking

import app.booking.flow.OngoingBooking
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.payment.model.CreditCard
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface CreditCardRepository {
    fun tokenize(tokenizedCard: CreditCard.Tokenized): Completable
    fun confirmBooking(
        card: CreditCard,
        ongoingBooking: OngoingBooking,
        save: Boolean
    ): Single<Booking>

    fun getTokenizedCards(): Flowable<List<CreditCard.Tokenized>>
}
