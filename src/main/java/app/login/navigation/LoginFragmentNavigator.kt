/*
 * Carries out sign-in navigation requests for a fragment by resolving its NavController on each
 * call. Depending on the request, it navigates to parking availability, navigates to registration
 * with or without the booking flag, or pops the back stack to close.
 */
package app.login.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.auth.SignInNavigator
import com.selnolin.parking.availability.ParkingAvailabilityFragment

class LoginFragmentNavigator(private val fragment: Fragment) : SignInNavigator {

    override fun navigateToParkingAvailability() {
        ParkingAvailabilityFragment.navigateToParkingAvailability(navController())
    }

    override fun navigateToRegister(isBookingFlow: Boolean) {
        val directions = LoginFragmentDirections.actionToRegisterWithFlow(isBookingFlow)
        navController().navigate(directions)
    }

    override fun navigateToRegisterDefault() {
        val directions = LoginFragmentDirections.actionToRegister()
        navController().navigate(directions)
    }

    override fun close() {
        navController().popBackStack()
    }

    /**
     * The controller is looked up on every call, so the fragment must be attached to a navigation
     * host whenever any navigator method runs.
     */
    private fun navController(): NavController = fragment.findNavController()
}
