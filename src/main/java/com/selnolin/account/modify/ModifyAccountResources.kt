/*
 * Each call builds a new NavDirections from a navigation action id, with no arguments. Callers
 * hand it to a NavController's navigate.
 */
package com.selnolin.account.modify

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnolin.R

// Navigation actions leaving the modify account screen.
class ModifyAccountResources {
    companion object {
        fun primaryStyle(): NavDirections = ActionOnlyNavDirections(R.id.action_modifyAccount_to_primary)
        fun secondaryStyle(): NavDirections = ActionOnlyNavDirections(R.id.action_modifyAccount_to_secondary)
    }
}
