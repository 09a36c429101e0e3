/*
 * A contract for the booking flow's e-commerce events. Most methods take the OngoingBooking being
 * built.
 */
package tracking

import app.booking.flow.MakeBookingResult
import app.booking.flow.OngoingBooking
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.payment.model.CreditCard

/**
 * E-commerce events of the parking booking: checkout, cart, the card, the purchase, a refund and
 * the selected items.
 */
interface PaymentTracker {
    fun trackBeginCheckout(booking: OngoingBooking)

    fun trackPurchase(booking: OngoingBooking)

    /**
     * Receives the booking together with the result of placing it, so one call covers both
     * outcomes.
     */
    fun trackBookingResult(ongoingBooking: OngoingBooking, makeBookingResult: MakeBookingResult)

    /**
     * Unlike the others, it takes a saved Booking rather than an OngoingBooking.
     */
    fun trackBookingCancelled(booking: Booking)

    fun trackPayment(ongoingBooking: OngoingBooking, card: CreditCard)

    fun trackSelectedItem(ongoingBooking: OngoingBooking)
}
