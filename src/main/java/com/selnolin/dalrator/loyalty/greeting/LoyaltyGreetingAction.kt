/*
 * Navigation requests the greeting view model emits for login or account.
 */
package com.selnolin.dalrator.loyalty.greeting

sealed interface LoyaltyGreetingAction {
    data object OpenLogin : LoyaltyGreetingAction
    data object OpenAccount : LoyaltyGreetingAction
}
