/*
 * Builds the navigation directions from the loyalty info screen to login: a private data class
 * holds two flags, and the companion factory is the only way to create one, handed out as
 * NavDirections.
 */
package com.selnolin.loyalty.info

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selnolin.R

class LoyaltyInfoDirections private constructor() {
    private data class ActionToLogin(
      val isBookingFlow: Boolean = false,
      val isOverlay: Boolean = false
    ) : NavDirections {
      override val actionId: Int = R.id.action_to_login

      /**
       * A new Bundle is built on every read, keyed by the property names, so both flags are always
       * present, even when left at false.
       */
      override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putBoolean("isBookingFlow", this.isBookingFlow)
          result.putBoolean("isOverlay", this.isOverlay)
          return result
        }
    }

    companion object {
      fun actionToLogin(isBookingFlow: Boolean = false, isOverlay: Boolean = false): NavDirections
          = ActionToLogin(isBookingFlow, isOverlay)
    }
}
