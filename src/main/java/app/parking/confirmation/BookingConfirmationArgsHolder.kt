/*
 * Pulls the Booking out of a BookingConfirmationFragment's arguments through
 * BookingConfirmationFragmentArgs; requireArguments throws when the fragment has no arguments, and
 * parsing throws when booking is missing or null.
 */
package app.parking.confirmation

import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.payment.confirmation.BookingConfirmationFragment

interface BookingConfirmationArgsHolder {

    companion object BookingFragmentExtractor {

        fun getBookingFromFragment(bookingConfirmationFragment: BookingConfirmationFragment): Booking {
            val arguments = bookingConfirmationFragment.requireArguments()
            return BookingConfirmationFragmentArgs.fromBundle(arguments).booking
        }
    }
}
