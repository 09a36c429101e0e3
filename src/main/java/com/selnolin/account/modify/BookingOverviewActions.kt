/*
 * Each call builds a new ActionOnlyNavDirections for one action id and passes no arguments.
 */
package com.selnolin.account.modify

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnolin.R

/**
 * Navigation actions of the modify account screen: to the US state picker, and back to the
 * account screen once the account is deleted.
 */
class BookingOverviewActions {
    /**
     * Being a nested object, it lets callers write BookingOverviewActions.Actions.stateSelection()
     * without creating an instance.
     */
    object Actions {
        fun stateSelection(): NavDirections =
            ActionOnlyNavDirections(R.id.action_modifyAccountFragment_to_usStateSelectorFragment)

        fun accountScreen(): NavDirections =
            ActionOnlyNavDirections(R.id.action_modifyAccountFragment_to_overviewFragment)
    }
}
