package app.navargs

import android.os.Bundle
import b2.l_2

@Suppress("FunctionName")
class RegisterFragmentDirections private constructor() {
    /**
     * Private, so callers get these actions only through the companion factories.
     */
    private data class ActionToRegisterSuccess(val email: String = "", val isBookingFlow: Boolean = false) : l_2 {
        // Resource id of the action to the register success screen
        private val actionId: Int = 2131361907

        override fun a(): Int = actionId

        /**
         * These keys must match the argument names that the destination reads, for example
         * isBookingFlow in RegisterFragmentArgs.
         */
        override fun b(): Bundle {
            val result = Bundle()
            result.putString("email", this.email)
            result.putBoolean("isBookingFlow", this.isBookingFlow)
            return result
        }
    }

    private data class ActionToGenericContentFragment(val pageId: String = "") : l_2 {
        // Resource id of the action to the generic content screen
        private val actionId: Int = 2131361889

        override fun a(): Int = actionId

        override fun b(): Bundle {
            val result = Bundle()
            result.putString("pageId", this.pageId)
            return result
        }
    }

    companion object {
        fun toRegisterSuccess(email: String,isBookingFlow: Boolean): l_2 = ActionToRegisterSuccess(email,isBookingFlow)

        fun toGenericContent(pageId: String): l_2 = ActionToGenericContentFragment(pageId)
    }
}
