package parking.payment.callbacks

import app.booking.flow.OngoingBooking
import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel
import com.selnolin.parking.payment.model.CreditCard

interface PaymentContract {
  /**
   * save tells whether the card should be kept for later payments.
   */
  fun createBooking(card: CreditCard, ongoingBooking: OngoingBooking, save: Boolean)

  fun submit(card: CreditCard, save: Boolean)

  fun submitCardModel(card: CreditCardUIModel, save: Boolean)

  fun showPaymentForm()

  /**
   * Starts the booking again from its original booking, for a new booking or a changed one.
   */
  fun retrySession()

  fun dispose()
}
