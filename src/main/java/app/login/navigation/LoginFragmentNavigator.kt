package app.login.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.a_2
import com.selnolin.parking.availability.ParkingAvailabilityFragment
import login.LoginNavigator

class LoginFragmentNavigator(private val fragment: Fragment) : LoginNavigator {

    override fun navigateToParkingAvailability() {
        ParkingAvailabilityFragment.navigate(navController())
    }

    override fun navigateToRegister(isBookingFlow: Boolean) {
        // No flag is passed here, so isBookingFlow arrives as false whatever the caller asked for.
        val directions = LoginFragmentDirections.actionToRegisterWithFlow()
        navController().a0(directions)
    }

    override fun navigateToRegisterDefault() {
        val directions = LoginFragmentDirections.actionToRegister()
        navController().a0(directions)
    }

    override fun close() {
        // Pops the current destination off the back stack.
        navController().g0()
    }

    /**
     * Resolves the controller each call, so it tracks the fragment's current host.
     */
    private fun navController(): NavController = a_2.a(fragment)
}
