package app.main.nav

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.selnolin.main.MainActivity

class BottomBarController(private val activity: MainActivity) {
    // Destination ids on which the bottom bar is shown
    private val topLevelDestinationIds = setOf(
        2131361995,
        2131362081,
        2131362284,
        2131362560,
        2131363125,
        2131363162,
        2131363485,
        2131363490,
        2131363502,
        2131363510,
        2131363516,
        2131363534,
        2131363546,
        2131363622,
        2131363625,
        2131363675,
        2131363730,
        2131363756,
        2131364030,
        2131362108,
        2131363159,
        2131362089,
        2131364063,
        2131362232,
        2131362338,
        2131363300,
    )

    private fun getNavController(): NavController {
        return activity.getNavController()
    }

    /**
     * Each call adds one more listener, so calling it twice runs every update twice.
     */
    fun observeNavigation() {
        getNavController().addOnDestinationChangedListener { _, destination, _ ->
            updateBottomBar(destination)
        }
    }

    /**
     * Same as observeNavigation, but for a given controller instead of the activity's.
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
        // Any destination missing from the set hides the bar, so a new top-level screen must be
        // added to the set.
        if (topLevelDestinationIds.contains(destination.id)) {
            showBottomBar()
        } else {
            hideBottomBar()
        }
    }
}
