/*
 * Builds the navigation action from the password recovery screen to its confirmation screen,
 * carrying the entered email in the arguments Bundle under the "email" key.
 */
package app.account.recovery

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selnolin.R

class PasswordRecoveryDirections {
  private data class ActionPasswordRecoveryFragmentToConfirmPasswordRecoveryFragment(
    private val email: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.to_confirm_password_recovery

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on each read of arguments, so no caller shares another's instance.
        result.putString("email", this.email)
        return result
      }
  }

  companion object {
    fun actionToConfirmPasswordRecovery(email: String): NavDirections =
        ActionPasswordRecoveryFragmentToConfirmPasswordRecoveryFragment(email)
  }
}
