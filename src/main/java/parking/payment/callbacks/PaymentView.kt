/*
 * Declares the screen operations a payment presenter drives: loading and payment-button toggles,
 * an amendment confirmation prompt, and one method for each kind of error it can show.
 */
package parking.payment.callbacks

import app.booking.flow.OngoingBooking
import com.selnolin.parking.payment.model.CreditCard

interface PaymentView {
  fun showLoading()

  fun hideLoading()

  fun enablePaymentButton()

  fun disablePaymentButton()

  /**
   * Takes the same arguments as PaymentContract.createBooking.
   */
  fun showAmendmentConfirmation(card: CreditCard, ongoingBooking: OngoingBooking, save: Boolean)

  fun showPaymentError()

  fun showBookingAlreadyAmendedError()

  fun showProductNotAvailableError()

  fun showQuoteExpiredError()

  fun showInvalidTotalAmountError()

  fun showDuplicateBookingError()

  fun showGenericError()
}
