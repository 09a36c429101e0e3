/*
 * Turns a request to confirm password recovery into a navigation call on the hosting fragment's
 * NavController, passing the email along through PasswordRecoveryDirections.
 */
package app.account.recovery

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.recovery.RecoverPasswordNavigator

/**
 * Password recovery navigator navigates to next view.
 */
class PasswordRecoveryNavigator(
    private val fragment: Fragment
) : RecoverPasswordNavigator {

    /**
     * Looked up on each access rather than cached, so it follows the fragment's current navigation
     * host; findNavController throws if the fragment has none.
     */
    private val navController: NavController
        get() = fragment.findNavController()

    override fun showConfirmation(email: String) {
        navController.navigate(
            PasswordRecoveryDirections.actionToConfirmPasswordRecovery(email)
        )
    }
}
