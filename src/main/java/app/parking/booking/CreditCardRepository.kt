package app.parking.booking

import app.booking.flow.OngoingBooking
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.payment.model.CreditCard
import reactive.Call
import reactive.ObservableSingle
import reactive.ObservableStream

/**
 * Both use cases depend only on this interface.
 */
interface CreditCardRepository {
    fun tokenize(tokenizedCard: CreditCard.Tokenized): Call
    fun confirmBooking(
        card: CreditCard,
        ongoingBooking: OngoingBooking,
        save: Boolean
    ): ObservableSingle<Booking>

    fun getTokenizedCards(): ObservableStream<List<CreditCard.Tokenized>>
}
