/*
 * Screen changes the account editing view model asks for.
 */
package com.selnolin.dalrator.account.modify

sealed interface ModifyAccountNavigation {
    data object OpenAccountScreen : ModifyAccountNavigation
    data object OpenStateSelection : ModifyAccountNavigation
}
