/*
 * Implements parking navigation on a fragment's NavController, opening the availability screen or
 * popping the back stack.
 */
package registersuccess

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.selnolin.parking.availability.ParkingAvailabilityFragment
import navigation.ParkingNavigation

class ParkingNavigator(private val fragment: Fragment) : ParkingNavigation {

    /**
     * Resolved on every access, not cached; findNavController throws if the fragment is not inside
     * a navigation host.
     */
    private val navController: NavController
        get() = fragment.findNavController()

    override fun openAvailability() = ParkingAvailabilityFragment.navigateToParkingAvailability(this.navController)

    override fun close() {
        // Closing delegates entirely to the nav controller's popBackStack call.
        navController.popBackStack()
    }
}
