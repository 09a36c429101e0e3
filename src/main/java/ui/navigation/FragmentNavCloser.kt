/*
 * BookingNavigator whose close pops the fragment's back stack; the NavController is looked up from
 * the fragment on each access.
 */
package ui.navigation

import retrievebooking.BookingNavigator
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

internal class FragmentNavCloser(
    private val fragment: Fragment,
) : BookingNavigator {

    private val navController: NavController
        get() = fragment.findNavController()

    override fun close() {
        navController.popBackStack()
    }
}
