/*
 * Adds a completeness check to LoyaltyGreetingUIModel that needs firstName, points and tier all
 * non-null, ignoring imageUrl and isLoggedIn.
 */
package app.loyalty.ui2

val LoyaltyGreetingUIModel.isComplete
    get() = firstName != null && points != null && tier != null
