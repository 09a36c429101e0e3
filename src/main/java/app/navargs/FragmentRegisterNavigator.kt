/*
 * Carries out the register screen's navigation requests by building directions and passing them to
 * the fragment's navigation controller.
 */
package app.navargs

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.register.RegisterNavigator

class FragmentRegisterNavigator(private val fragment: Fragment) : RegisterNavigator {
    /**
     * This is looked up on every access rather than cached, so it always uses the fragment's
     * current controller.
     */
    private val navController: NavController
        get() = fragment.findNavController()

    override fun onRegistered(email: String, isBookingFlow: Boolean) {
        val directions = RegisterFragmentDirections.toRegisterSuccess(email, isBookingFlow)
        navController.navigate(directions)
    }

    override fun openPage(pageId: String) {
        val directions = RegisterFragmentDirections.toGenericContent(pageId)
        navController.navigate(directions)
    }
}
