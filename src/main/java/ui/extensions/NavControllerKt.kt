package ui.extensions

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * Navigates to the destination specified by [directions], popping the back stack up to (but not
 * including) the graph's start destination.
 */
fun NavController.navigateTo(directions: NavDirections) = navigate(
    directions,
    NavOptions
        .Builder()
        .setPopUpTo(graph.startDestinationId, false)
        .build()
)

/**
 * Safe method that will only navigate if the current destination matches [destinationId]
 */
fun NavController.navigateIfAt(@IdRes destinationId: Int, directions: NavDirections) {
    // Does nothing when there is no current destination or its id differs, so a repeat call after
    // navigation has moved on is ignored.
    currentDestination?.takeIf { it.id == destinationId }?.let {
        navigate(directions)
    }
}
