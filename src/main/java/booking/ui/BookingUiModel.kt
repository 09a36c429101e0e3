/*
 * Holds one booking with its id, status, reference, product title, and entry and exit times
 * already turned into display text.
 */
package booking.ui

import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.booking.model.BookingStatus
import text.ParkingLocation

data class BookingUIModel(
        val booking: Booking,
        val id: Int,
        val status: BookingStatus,
        val reference: ParkingLocation,
        val productTitle: ParkingLocation,
        val entryDateTime: ParkingLocation,
        val exitDateTime: ParkingLocation
)
