/*
 * Builds navigation directions from the login screen to registration. One form is a bare action
 * with no arguments; the other is a data action that packs the booking-flow flag into a Bundle.
 */
package app.login.navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnolin.R

class LoginFragmentDirections {
  companion object ActionFactory {
    fun actionToRegister(): NavDirections = ActionOnlyNavDirections(2131361903)

    fun actionToRegisterWithFlow(isBookingFlow: Boolean = false): NavDirections =
        ActionToRegister(isBookingFlow = isBookingFlow)
  }

  private data class ActionToRegister(
    val isBookingFlow: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_toRegister

    override val arguments: Bundle
      @SuppressWarnings("CheckResult") get() {
        val result = Bundle()
        // The flag is always written, so the receiving side sees an explicit false rather than a
        // missing key.
        result.putBoolean("isBookingFlow", this.isBookingFlow)
        return result
      }
  }
}
