/*
 * Holds the email navigation argument and rebuilds it from a Bundle: a missing "email" key yields
 * an empty string, while a key that is present but holds null throws IllegalArgumentException
 * instead of defaulting.
 */
package app.recovery2

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConfirmPasswordRecoveryFragmentArgs(
    val email: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmPasswordRecoveryFragmentArgs {
            bundle.classLoader = ConfirmPasswordRecoveryFragmentArgs::class.java.classLoader
            val __email : String = if (bundle.containsKey("email")) {
                bundle.getString("email") ?:
                throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            return ConfirmPasswordRecoveryFragmentArgs(__email)
        }
    }
}
