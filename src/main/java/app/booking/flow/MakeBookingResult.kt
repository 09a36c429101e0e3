/*
 * Holds a newly created booking and, optionally, the booking it replaces.
 */
package app.booking.flow

import com.selnolin.parking.booking.model.Booking

data class MakeBookingResult(
    val createdBooking: Booking,
    val originalBooking: Booking?,
)
