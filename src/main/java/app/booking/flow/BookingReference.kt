/*
 * Pairs a booking's reference with its contact email, taken from the booking's personal details.
 */
package app.booking.flow

import com.selnolin.parking.booking.model.Booking

data class BookingReference(
    val reference: String,
    val email: String,
) {
    companion object {
        fun fromBooking(booking: Booking): BookingReference =
            BookingReference(
                reference = booking.reference,
                email = booking.personalDetails.email,
            )
    }
}
