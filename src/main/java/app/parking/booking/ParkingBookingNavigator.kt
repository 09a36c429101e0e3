/*
 * Routes the payment flow's booking events to navigation actions, picking the action by the
 * current destination. The booking, card-selection and add-card screens use BookingDirections
 * actions. The modification screen uses BookingNavActions. Any other destination throws
 * IllegalStateException. The nav controller is looked up from the fragment on every call, so the
 * fragment must be attached to a navigation host whenever a callback fires.
 */
package app.parking.booking

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.payment.ui.BookingNavActions
import booking.BookingDirections
import com.selnolin.R
import com.selnolin.dalrator.parking.booking.model.ModificationConfirmationUIModel
import com.selnolin.parking.availability.model.ParkingAvailabilityParcel
import com.selnolin.parking.booking.model.Booking
import parking.payment.callbacks.PaymentNavigator
import ui.extensions.navigateSafely

class ParkingBookingNavigator(private val fragment: Fragment) : PaymentNavigator {

    /**
     * It is looked up again on each use and never cached, so it always reflects the fragment's
     * current host.
     */
    private fun findNavController(): NavController =
        fragment.findNavController()

    override fun onBookingSelected(booking: Booking) {
        // A null current destination matches no branch and reaches the throwing else branch.
        when (findNavController().currentDestination?.id) {
            R.id.parkingBookingFragment, R.id.selectCreditCardFragment, R.id.addCreditCardFragment -> {
                findNavController().navigateSafely(
                    BookingDirections.actionToBookingConfirmation(booking)
                )
            }

            // Only from the modification screen are the shared BookingNavActions routes used.
            R.id.parkingModificationFragment -> {
                findNavController().navigateSafely(
                    BookingNavActions.toBookingConfirmation(booking)
                )
            }

            else -> {
                error("Route for confirmation not supported from current destination")
            }
        }
    }

    override fun onModificationStarted(originalBooking: Booking?) {
        when (findNavController().currentDestination?.id) {
            R.id.parkingBookingFragment, R.id.selectCreditCardFragment, R.id.addCreditCardFragment -> {
                // Unlike the other two callbacks, this one calls plain navigate, not
                // navigateSafely. A null originalBooking is still wrapped in a parcel.
                findNavController().navigate(
                    BookingDirections.actionToParkingAvailability(
                        parcel = ParkingAvailabilityParcel(originalBooking)
                    )
                )
            }

            R.id.parkingModificationFragment -> {
                findNavController().navigate(
                    BookingNavActions.toParkingAvailability(
                        ParkingAvailabilityParcel(originalBooking)
                    )
                )
            }

            else -> {
                error("Route for parking availability not supported from current destination")
            }
        }
    }

    /**
     * The modification result is passed on unchanged as the bookingModification argument on both
     * routes.
     */
    override fun onModificationConfirmed(bookingResult: ModificationConfirmationUIModel) {
        when (findNavController().currentDestination?.id) {
            R.id.parkingBookingFragment, R.id.selectCreditCardFragment, R.id.addCreditCardFragment -> {
                findNavController().navigateSafely(
                    BookingDirections.actionToBookingModificationConfirmation(
                        bookingModification = bookingResult
                    )
                )
            }

            R.id.parkingModificationFragment -> {
                findNavController().navigateSafely(
                    BookingNavActions.toBookingModificationConfirmation(
                        bookingModification = bookingResult
                    )
                )
            }

            else -> {
                error("Route for modification confirmation not supported from current destination")
            }
        }
    }
}
