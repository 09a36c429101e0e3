/*
 * Builds the two navigation actions that leave the register screen. Each action is a private data
 * class holding its arguments and an action id. The companion factories are the only public way to
 * get one, and the navigation controller reads its id and arguments bundle when navigating.
 */
package app.navargs

import android.os.Bundle
import androidx.navigation.NavDirections

@Suppress("FunctionName")
class RegisterFragmentDirections private constructor() {
    private data class ActionToRegisterSuccess(val email: String = "", val isBookingFlow: Boolean = false) : NavDirections {
        // Resource id of the action to the register success screen
        override val actionId: Int = 2131361907

        /**
         * Builds a new bundle on each read. The key strings are what the receiving screen looks
         * up, so renaming one breaks that argument.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("email", this.email)
            result.putBoolean("isBookingFlow", this.isBookingFlow)
            return result
        }
    }

    private data class ActionToGenericContentFragment(val pageId: String = "") : NavDirections {
        // Resource id of the action to the generic content screen
        override val actionId: Int = 2131361889

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("pageId", this.pageId)
            return result
        }
    }

    companion object {
        fun toRegisterSuccess(email: String,isBookingFlow: Boolean): NavDirections = ActionToRegisterSuccess(email,isBookingFlow)

        fun toGenericContent(pageId: String): NavDirections = ActionToGenericContentFragment(pageId)
    }
}
