/*
 * Declares the payment flow's navigation callbacks: opening a booking, starting a modification
 * with an optional original booking, and confirming one.
 */
package parking.payment.callbacks

import com.selnolin.dalrator.parking.booking.model.ModificationConfirmationUIModel
import com.selnolin.parking.booking.model.Booking

interface PaymentNavigator {
  fun onBookingSelected(booking: Booking)
  fun onModificationStarted(originalBooking: Booking?)
  fun onModificationConfirmed(bookingResult: ModificationConfirmationUIModel)
}
