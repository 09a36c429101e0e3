/*
 * Turns one-shot navigation events from the live-availability view into screen changes.
 * handleAction unwraps the event's content and either opens a map at the parking coordinates or
 * routes to booking or login, depending on sign-in. The nav controller and context are read from
 * the fragment at call time, so calls must happen while the fragment is attached.
 */
package com.selnolin.parking.liveavailability

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.selnolin.dalrator.parking.liveavailability.ParkingNavigationAction
import com.jalsanix.utility.utils.android.mvvm.Event
import com.selnolin.parking.booking.model.Coordinates
import app.user.domain.IsLoggedInUseCase

class LiveAvailabilityNavigator(
    private val fragment: Fragment,
    private val isLoggedIn: IsLoggedInUseCase,
) {

    private fun navController() = fragment.findNavController()

    private fun navigateToBookingOrLogin() {
        if (isLoggedIn.isLoggedIn()) {
            navController().navigate(LiveAvailabilityNavActions.actionToParkingAvailability())
        } else {
            // Positional arguments here mean isBookingFlow = true and isOverlay = true, following
            // actionToLogin's parameter order.
            navController().navigate(LiveAvailabilityNavActions.actionToLogin(true, true))
        }
    }

    private fun openMapApp(coordinates: Coordinates) {
        val uri = "geo:0,0?q=${coordinates.lat},${coordinates.long}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

        // resolveActivity returns null when no installed app handles the geo URI. In that case the
        // web map URL is tried instead.
        if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
            fragment.startActivity(intent)
        } else {
            openGoogleMapsWeb(coordinates)
        }
    }

    private fun openGoogleMapsWeb(coordinates: Coordinates) {
        val uri = "https://www.google.com/maps/search/?api=1&query=${coordinates.lat},${coordinates.long}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

        // If nothing handles the web URL either, the action does nothing and no error is shown.
        if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
            fragment.startActivity(intent)
        }
    }

    fun handleAction(action: Event<ParkingNavigationAction>?) {
        // A null event is ignored without effect.
        action?.run {
            getContentIfNotHandled()?.let { actionContent ->
                when (actionContent) {
                    is ParkingNavigationAction.NavigateToParking -> openMapApp(actionContent.coordinates)
                    is ParkingNavigationAction.NoNavigation -> navigateToBookingOrLogin()
                }
            }
        }
    }
}
