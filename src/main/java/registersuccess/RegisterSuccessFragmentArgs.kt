/*
 * Rebuilds register-success arguments from a Bundle; absent keys default to an empty email and
 * false.
 */
package registersuccess

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegisterSuccessFragmentArgs(val email: String = "", val isBookingFlow: Boolean = false) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterSuccessFragmentArgs {
            // Sets the class loader before reading so the bundle can unparcel with this module's
            // classes.
            bundle.classLoader = RegisterSuccessFragmentArgs::class.java.classLoader
            val email = when {
                // A present key holding null throws; only an absent key yields the empty default.
                bundle.containsKey("email") -> {
                    bundle.getString("email")
                        ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
                else -> ""
            }
            val isBookingFlow =
                if (bundle.containsKey("isBookingFlow")) bundle.getBoolean("isBookingFlow") else false

            return RegisterSuccessFragmentArgs(email, isBookingFlow)

        }
    }
}
