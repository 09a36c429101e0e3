/*
 * Builds the NavDirections used to leave the account overview screen. Destinations that take no
 * arguments get an ActionOnlyNavDirections with a fixed action id. Login and generic-content
 * navigation go through private data classes that pair an action id with a Bundle of arguments.
 * Callers see only the NavDirections interface, so the two private classes stay hidden behind the
 * companion factory.
 */
package com.selnolin.account.overview

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnolin.R

class OverviewNavigationActions {
    companion object factory {
        fun actionToHome(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_overviewFragment_to_navigation_home)
        }

        fun actionToSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_overviewFragment_to_settingsFragment)
        }

        fun actionToGenericContent(pageId: String): NavDirections {
            return ActionToGenericContentFragment(pageId)
        }

        /**
         * Both flags default to false, so a bare actionToLogin() still puts explicit false values
         * under both keys rather than leaving them out of the Bundle.
         */
        fun actionToLogin(isBookingFlow: Boolean = false, isOverlay: Boolean = false): NavDirections {
            return ActionToLogin(isBookingFlow, isOverlay)
        }

        fun actionToRegister(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_global_registerFragment)
        }

        fun actionToBooking(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_global_navigation_booking)
        }

        fun actionToTrips(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_overviewFragment_to_tripsFragment)
        }

        fun actionToLoyaltyInfo(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_overviewFragment_to_loyaltyInfoFragment)
        }

        fun actionToMyVehicle(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_overviewFragment_to_myVehicleFragment)
        }
    }

    /**
     * As a data class, two ActionToLogin instances with the same flags compare equal and share a
     * hashCode.
     */
    private data class ActionToLogin(val isBookingFlow: Boolean = false, val isOverlay: Boolean = false): NavDirections {
        override val actionId: Int = R.id.action_global_loginFragment
        override val arguments: Bundle
            get() {
                // The getter builds a new Bundle on every read, so changing a returned Bundle
                // never affects later reads of arguments.
                val result = Bundle()
                result.putBoolean("isBookingFlow", isBookingFlow)
                result.putBoolean("isOverlay", isOverlay)
                return result
            }
    }

    /**
     * The empty default never applies through the factory, because actionToGenericContent always
     * passes pageId.
     */
    private data class ActionToGenericContentFragment(val pageId: String = ""): NavDirections {
        override val actionId: Int = R.id.action_overviewFragment_to_genericContentFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("pageId", pageId)
                return result
            }
    }
}
