/*
 * Builds the two argument-free navigation directions that DebugNavigator passes to its
 * NavController, each wrapping a single action id from R.
 */
package com.selnolin.debugging

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnolin.R

internal class DebugNavActions {
    companion object {
        fun firstDestination() : NavDirections {
            return ActionOnlyNavDirections(R.id.action_debug)
        }

        fun secondDestination() : NavDirections {
            return ActionOnlyNavDirections(R.id.action_debug_with_navigating)
        }
    }
}
