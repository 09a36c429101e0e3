package app.login.navigation

import android.os.Bundle
import b2.a_2
import b2.l_2
import com.selnolin.R

class LoginFragmentDirections {
  companion object ActionFactory {
    /**
     * Navigates without arguments, so the destination sees isBookingFlow at its own default.
     */
    fun actionToRegister(): l_2 = a_2(2131361903)

    fun actionToRegisterWithFlow(isBookingFlow: Boolean = false): l_2 =
        ActionToRegister(isBookingFlow = isBookingFlow)
  }

  /**
   * The action carries isBookingFlow in its bundle under the same key the arguments read back.
   */
  private data class ActionToRegister(
    val isBookingFlow: Boolean = false
  ) : l_2 {
    private val actionId: Int = R.id.action_toRegister

    override fun a(): Int = actionId

    @SuppressWarnings("CheckResult")
    override fun b(): Bundle {
      val result = Bundle()
      result.putBoolean("isBookingFlow", this.isBookingFlow)
      return result
    }
  }
}
