/*
 * Booking actions: book with a transient card, optionally saving it, or open a URL.
 */
package app.booking

import com.selnolin.parking.payment.model.CreditCard

sealed class BookingEvent {
    data class MakeBooking(val creditCard: CreditCard.Transient, val saveCard: Boolean) : BookingEvent()
    data class OpenUrl(val url: String) : BookingEvent()
}
