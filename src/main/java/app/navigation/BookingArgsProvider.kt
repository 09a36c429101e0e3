/*
 * Reads the required booking from a booking details fragment's arguments. It throws if the
 * fragment has no arguments or the booking is missing or null.
 */
package app.navigation

import com.selnolin.parking.booking.details.BookingDetailsFragment
import com.selnolin.parking.booking.model.Booking

interface BookingArgsProvider {

    companion object {
        fun bookingOf(fragment: BookingDetailsFragment): Booking =
            BookingDetailsFragmentArgs.fromBundle(fragment.requireArguments()).booking
    }
}
