package parking.payment.callbacks

import app.booking.flow.OngoingBooking
import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel
import com.selnolin.parking.payment.model.CreditCard

interface PaymentContract {
  /**
   * save tells whether the card should be kept for later payments.
   */
  fun onPaymentConfirmed(card: CreditCard, ongoingBooking: OngoingBooking, save: Boolean)

  fun onCardAdded(card: CreditCard, save: Boolean)

  fun onSavedCardSelected(card: CreditCardUIModel, save: Boolean)

  fun onSelectionCancelled()

  /**
   * There are two resume paths, one for a new booking and one for changing an existing booking.
   */
  fun resumeBookingFlow()

  fun resumeBookingModification()
}
