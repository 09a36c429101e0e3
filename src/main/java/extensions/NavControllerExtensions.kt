/*
 * Looks the action up on the given node rather than on the current destination. The arguments come
 * from destination and the navigation options from the action, and an unknown node or action
 * returns without navigating.
 */
package extensions

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates by [destination]'s action as the destination [resourceId] declares it (its own or its
 * graph's action), whichever screen is current; an action [resourceId] doesn't know is ignored.
 */
fun NavController.navigateFrom(@IdRes resourceId: Int, destination: NavDirections) {
    val action = graph.findNode(resourceId)?.getAction(destination.actionId) ?: return
    navigate(action.destinationId, destination.arguments, action.navOptions)
}
