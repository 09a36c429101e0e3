/*
 * A closed set of one-shot navigation and dialog requests from the account screen. Every case is a
 * stateless object except OpenContentPage, which carries the id of the page to open.
 */
package com.selnolin.dalrator.account.overview

sealed interface AccountEffect {
    data object OpenParkingBookings : AccountEffect

    data object OpenLoginCreateAccount : AccountEffect

    data object OpenLoyaltyInfo : AccountEffect

    data object OpenMyVehicle : AccountEffect

    data object OpenNotificationSettings : AccountEffect

    data object OpenModifyDetails : AccountEffect

    data object OpenIntroduction : AccountEffect

    data object OpenLicenses : AccountEffect

    data object ShowInDevelopment : AccountEffect

    data object OpenChangePassword : AccountEffect

    data object OpenFeedback : AccountEffect

    data object ShowLogoutDialog : AccountEffect

    data class OpenContentPage(
        val pageId: String
    ) : AccountEffect
}
