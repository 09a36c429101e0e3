/*
 * Guards navigate with an action lookup on the current destination. A null destination or a
 * missing action skips the call without any signal.
 */
package ui.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates by [directions] only while the current destination (or its graph) holds their action,
 * so a second tap after the screen has moved on is ignored instead of throwing.
 */
fun NavController.navigateSafely(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) {
        navigate(directions)
    }
}
