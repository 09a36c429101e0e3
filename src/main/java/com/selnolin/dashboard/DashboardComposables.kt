/*
 * Wires loyalty components to dashboard navigation. Each composable takes the NavController of the
 * fragment held in LocalFragment and turns the component's callbacks into navigate calls, using
 * DashboardActions directions or a destination id.
 */
package com.selnolin.dashboard

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.theme.LocalFragment
import com.selnolin.R
import com.selnolin.dalrator.dashboard.DashboardViewModel
import com.selnolin.dalrator.loyalty.greeting.model.LoyaltyGreetingType
import com.selnolin.loyalty.greeting.LoyaltyGreeting
import com.selnolin.loyalty.offer.list.horizontal.LoyaltyOfferList
import com.selnolin.parking.availability.model.ParkingAvailabilityParcel

/*
 * The dashboard's two Compose slots, with the loyalty content: the greeting and the
 * offers cross-sell. Their navigation goes from the dashboard as the quick tiles' does.
 */

/** The greeting above the bookmarked flights: sign in, or the member's name and points. */
@Composable
internal fun DashboardGreeter(@Suppress("UNUSED_PARAMETER") viewModel: DashboardViewModel) {
    // findNavController throws unless the fragment sits in a navigation host, so these composables
    // only work inside such a fragment.
    val navController = LocalFragment.current.findNavController()
    // "home" names the screen for the greeting; the offer list below passes the same value as its
    // analytics origin.
    LoyaltyGreeting(
        greetingType = LoyaltyGreetingType.Name,
        screenName = "home",
        navigateToLogin = { navController.navigate(DashboardActions.toLogin()) },
        onAccountEntryTap = { navController.navigate(DashboardActions.toSettingsAction()) },
    )
}

/** The loyalty offers under the quick tiles; an offer's promo code books parking with it. */
@Composable
internal fun OffersCrosssellingUnit(@Suppress("UNUSED_PARAMETER") viewModel: DashboardViewModel) {
    val navController = LocalFragment.current.findNavController()
    // The offers overview is opened by destination id with no arguments. A received promo code
    // goes to parking availability, wrapped in a ParkingAvailabilityParcel that sets only
    // promoCode and leaves its other parameters at their defaults.
    LoyaltyOfferList(
        analyticsOrigin = "home",
        navigateToLogin = { navController.navigate(DashboardActions.toLogin()) },
        navigateToOffersOverview = { navController.navigate(R.id.offersOverviewFragment) },
        onPromoCodeReceived = { promoCode ->
            navController.navigate(DashboardActions.toParkingAvailability(ParkingAvailabilityParcel(promoCode = promoCode)))
        },
    )
}
