/*
 * Reads the register screen's single optional argument from a bundle and falls back to false when
 * the key is absent.
 */
package app.navargs

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegisterFragmentArgs(val isBookingFlow: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterFragmentArgs {
            bundle.setClassLoader(RegisterFragmentArgs::class.java.classLoader)
            val __isBookingFlow : Boolean
            // Bundle.getBoolean would also return false for a missing key; the explicit check
            // keeps the default visible.
            if (bundle.containsKey("isBookingFlow")) {
                __isBookingFlow = bundle.getBoolean("isBookingFlow")
            } else {
                __isBookingFlow = false
            }
            return RegisterFragmentArgs(__isBookingFlow)
        }
    }
}
