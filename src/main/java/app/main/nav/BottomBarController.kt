/*
 * Shows or hides the activity's bottom navigation whenever navigation moves to a new destination.
 * One of the two observe methods must be called to register a listener. After that, each
 * destination change checks the destination id against a fixed set and calls the matching activity
 * method. The bar is shown only on destinations in that set and is hidden on all others.
 */
package app.main.nav

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.selnolin.R
import com.selnolin.main.MainActivity

class BottomBarController(private val activity: MainActivity) {
    // Destination ids on which the bottom bar is shown
    private val topLevelDestinationIds = setOf(
        R.id.accountNavigationFragment,
        R.id.bookingDetailsFragment,
        R.id.flightDetailsFragment,
        R.id.flightsFragment,
        R.id.flightsNavigationFragment,
        R.id.liveParkingAvailabilityFragment,
        R.id.markdownFragment,
        R.id.moreMenuFragment,
        R.id.myVehicleFragment,
        R.id.offersOverviewFragment,
        R.id.overviewFragment,
        R.id.parkingBookingFragment,
        R.id.parkingLandingFragment,
        R.id.parkingNavigationFragment,
        R.id.poiAreaPickerFragment,
        R.id.retrieveBookingFragment,
        R.id.securityWaitTimeFragment,
        R.id.settingsFragment,
        R.id.zalriTorFragment,
        R.id.busWaitTimesFragment,
        R.id.genericContentFragment,
        R.id.bookingOverviewFragment,
        R.id.zalriTorNavigationFragment,
        R.id.dashboardNavigationFragment,
        R.id.dashboardFragment,
        R.id.loyaltyInfoFragment,
    )

    private fun getNavController(): NavController {
        return activity.getNavController()
    }

    /**
     * NavController calls a newly added listener at once for its current destination, so the bar
     * is set right away. Each call adds another listener, so calling it again repeats every
     * update.
     */
    fun observeNavigation() {
        getNavController().addOnDestinationChangedListener { _, destination, _ ->
            updateBottomBar(destination)
        }
    }

    /**
     * Registers the same update on a controller supplied by the caller instead of the activity's
     * controller.
     */
    fun observeNavigationWith(navController: NavController) {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            updateBottomBar(destination)
        }
    }

    private fun hideBottomBar() {
        activity.hideBottomNavigation()
    }

    private fun showBottomBar() {
        activity.showBottomNavigation()
    }

    private fun updateBottomBar(destination: NavDestination) {
        if (topLevelDestinationIds.contains(destination.id)) {
            showBottomBar()
        } else {
            hideBottomBar()
        }
    }
}
