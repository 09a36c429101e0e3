package parking.payment.callbacks

import app.booking.flow.OngoingBooking
import com.selnolin.parking.payment.model.CreditCard

interface PaymentView {
  fun showPaymentLoading()

  fun onPaymentError()

  fun updateFailure()

  fun updateSuccess()

  fun hideLoading()

  fun onCancel()

  fun addCreditCard()

  fun onRetry()

  /**
   * Takes the same arguments as PaymentContract.onPaymentConfirmed.
   */
  fun checkPaymentStatus(card: CreditCard, ongoingBooking: OngoingBooking, save: Boolean)

  fun removeCard()

  /**
   * Both showLoading and showPaymentLoading exist, and hideLoading is the only hide call.
   */
  fun showLoading()

  fun onError()
}
