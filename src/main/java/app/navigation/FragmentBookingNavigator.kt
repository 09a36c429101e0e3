/*
 * Handles navigation from the booking screen for one fragment. In-app moves go through the
 * fragment's NavController. Map and web links are launched from the activity as ACTION_VIEW
 * intents. The controller is looked up on each access, not stored, so every call uses the
 * fragment's current one. Opening maps reports a missing handler and returns false, while opening
 * a URL lets that exception reach the caller.
 */
package app.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.booking.navigation.BookingNavigator
import logging.ErrorReporter
import com.selnolin.dalrator.parking.booking.model.ModificationConfirmationUIModel
import com.selnolin.parking.availability.model.ParkingAvailabilityParcel
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.booking.model.Coordinates
import com.selnolin.parking.details.PersonalDetailsFragment

class FragmentBookingNavigator(
    private val fragment: Fragment,
    private val activity: Activity
) : BookingNavigator {

    private val navController: NavController
        get() = fragment.findNavController()

    /**
     * Produces "lat,long"; for example, 51.5 and -0.12 give "51.5,-0.12". openMaps puts this text
     * into the geo URI twice: once as is, and once encoded as the q query.
     */
    private fun formatCoordinates(coordinates: Coordinates): String {
        return "${coordinates.lat},${coordinates.long}"
    }

    override fun navigateToPersonalDetails() {
        PersonalDetailsFragment.navigateToPersonalDetails(navController, true)
    }

    override fun navigateToCancellationConfirmation(
        cancelledBookingModification: ModificationConfirmationUIModel.CancellationBookingModification
    ) {
        navController.navigate(
            BookingFragmentDirections.actionToBookingModificationConfirmation(
                cancelledBookingModification
            )
        )
    }

    override fun navigateToParkingAvailability(originalBooking: Booking) {

        // Wraps the original booking in a parcel, and isOverlay keeps its default of false.
        navController.navigate(
            BookingFragmentDirections.actionToParkingAvailability(
                ParkingAvailabilityParcel(originalBooking)
            )
        )

    }

    override fun openMaps(location: Coordinates): Boolean {
        val coordinates = formatCoordinates(location)
        val geoUri = Uri.parse("geo:$coordinates?q=${Uri.encode(coordinates)}")
        val geoIntent = Intent(Intent.ACTION_VIEW, geoUri)
        return try {
            activity.startActivity(geoIntent)
            true
        } catch (e: ActivityNotFoundException) {
            ErrorReporter.report(e)
            false
        }
    }

    override fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Nothing checks for a handler here, so an ActivityNotFoundException reaches the caller.
        activity.startActivity(intent)
    }


}
