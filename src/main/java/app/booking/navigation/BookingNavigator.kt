/*
 * Lets the booking details code ask for navigation through calls alone, leaving to the
 * implementation how each destination opens. Two calls carry what the next screen needs: the
 * cancellation's confirmation model and the booking to change.
 */
package app.booking.navigation

import com.selnolin.dalrator.parking.booking.model.ModificationConfirmationUIModel
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.booking.model.Coordinates

/**
 * Where the booking details screen leads: changing the booking or its personal details, the
 * cancellation's confirmation, directions and the wallet pass.
 */
interface BookingNavigator {
    fun navigateToPersonalDetails()

    fun navigateToCancellationConfirmation(
        cancelledBookingModification: ModificationConfirmationUIModel.CancellationBookingModification
    )

    fun navigateToParkingAvailability(originalBooking: Booking)

    /**
     * False when no app could show the location.
     */
    fun openMaps(location: Coordinates): Boolean

    fun openUrl(url: String)
}
