/*
 * Rebuilds the login screen's navigation arguments from a Bundle. It reads two boolean flags by
 * key and falls back to false for any key that is absent, which matches the constructor defaults.
 */
package app.login.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
    val isBookingFlow: Boolean = false,
    val isOverlay: Boolean = false
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginFragmentArgs {
      bundle.classLoader = LoginFragmentArgs::class.java.classLoader
      val __isBookingFlow : Boolean
      // Example: a bundle holding only isOverlay=true yields isBookingFlow=false and
      // isOverlay=true.
      if (bundle.containsKey("isBookingFlow")) {
        __isBookingFlow = bundle.getBoolean("isBookingFlow")
      } else {
        __isBookingFlow = false
      }
      val __isOverlay : Boolean
      if (bundle.containsKey("isOverlay")) {
        __isOverlay = bundle.getBoolean("isOverlay")
      } else {
        __isOverlay = false
      }
      return LoginFragmentArgs(__isBookingFlow, __isOverlay)
    }
  }
}
