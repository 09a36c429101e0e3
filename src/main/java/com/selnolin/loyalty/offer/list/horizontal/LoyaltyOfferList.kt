/*
 * Renders loyalty offers from a view model's state flow, choosing between an error view, a loading
 * placeholder, a single selected offer, the offer list, an empty state, or a login banner. Three
 * flows are collected: offer state, general events that run the caller's login or overview
 * navigation, and navigation events that pass a generated promo code to the caller. User actions
 * go to the view model's handlers. The caller's navigation lambdas run only when the view model
 * emits matching events.
 */
package com.selnolin.loyalty.offer.list.horizontal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selnolin.R
import com.selnolin.dalrator.loyalty.offer.list.LoyaltyOfferListNavigation
import com.selnolin.dalrator.loyalty.offer.list.OfferListEvent
import com.selnolin.dalrator.loyalty.offer.list.LoyaltyOfferListViewModel
import com.selnolin.user.model.LoyaltyPromoCode
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import app.theme.AppSpacing
import app.theme.localEventTracker
import app.theme.LocalViewModelFactory
import effect.LifecycleEffect
import app.loyalty.offer.LoyaltyOfferBlockLoading
import app.loyalty.offer.LoyaltyOfferBlock
import resource.Resource
import states.StateContent
import app.theme3.AppThemeAccessor
import app.loyalty.offerlist.LoyaltyOfferListBanner
import app.loyalty.offerlist.LoyaltyOfferListEmpty
import app.loyalty.offerlist.LoyaltyOfferListError

/**
 * Fetches and displays the loyalty offers.
 * When an offer matches [selectedOfferId], only that offer is shown instead of the list.
 *
 * @param analyticsOrigin Screen name sent along with the analytics events
 * @param navigateToLogin Navigates to the login screen
 * @param modifier Propagates the modifier to the root container, can be used for styling, eg horizontal padding
 * @param showEmptyState Shows an empty state when no offers are available
 * @param enabled Lets the offers be tapped; when false they are dimmed and untappable
 * */
@Composable
fun LoyaltyOfferList(
    analyticsOrigin: String,
    navigateToLogin: () -> Unit,
    navigateToOffersOverview: () -> Unit,
    onPromoCodeReceived: (LoyaltyPromoCode) -> Unit,
    modifier: Modifier = Modifier,
    showEmptyState: Boolean = false,
    showViewAll: Boolean = true,
    selectedOfferId: String? = null,
    onCancelOffer: (() -> Unit)? = null,
    enabled: Boolean = true,
    model: LoyaltyOfferListViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // The tracker is read once here so the click lambdas below can log analytics without needing
    // composition access themselves.
    val analytics = localEventTracker.current
    // Each new value from the state flow triggers recomposition, and the delegated property always
    // reads the latest value.
    val state by model.offersFlow.collectAsState()

    // The view model decides when to navigate; this block only maps each event to the matching
    // caller callback.
    model.eventsFlow.RetrieveAsEffect { event ->
        when (event) {
            OfferListEvent.OpenLogin -> navigateToLogin()
            OfferListEvent.OpenOffersOverview -> navigateToOffersOverview()
        }
    }

    // Promo codes arrive on their own flow and are handed to the caller unchanged.
    model.navigationEventsFlow.RetrieveAsEffect { event ->
        when (event) {
            is LoyaltyOfferListNavigation.PromoCodeGenerated -> onPromoCodeReceived(event.promoCode)
        }
    }

    // Placed in LifecycleEffect rather than the composable body, where it would run again on every
    // recomposition.
    LifecycleEffect {
        model.onStart()
    }

    StateContent(state, modifier) { offersState ->
        when (offersState) {
            is Resource.Error -> LoyaltyOfferListError(model::onRetry)
            // Idle and Loading share one placeholder, so the state before any fetch looks the same
            // as an active load.
            Resource.Idle, Resource.Loading -> LoyaltyOfferBlockLoading(Modifier.padding(horizontal = AppSpacing.horizontalPadding))
            is Resource.Success -> {
                // Null and empty are handled differently. A null list falls through to the login
                // banner at the end. An empty list shows the empty state only when showEmptyState
                // is true, and otherwise shows nothing.
                offersState.data.offers?.let { offers ->
                    if (offers.isNotEmpty()) {
                        Column {
                            // With offer ids "a" and "b" and selectedOfferId "b", only offer b is
                            // shown. With "c" nothing matches, so the full list renders.
                            val selectedOffer = offers.firstOrNull { it.id == selectedOfferId }
                            // a selected offer replaces the list
                            selectedOffer?.let { offer ->
                                LoyaltyOfferBlock(
                                    offer,
                                    Modifier.padding(horizontal = AppSpacing.horizontalPadding),
                                    true,
                                    true,
                                ) { cancelledOffer ->
                                    analytics.trackEventWithParam("reward_offers_cancel_offer", "id", cancelledOffer.id ?: "")
                                    // The cancel event is logged with an empty id when the offer
                                    // has none. Because the callback is optional, cancelling
                                    // without a handler only logs.
                                    onCancelOffer?.invoke()
                                }
                            } ?: LoyaltyOfferListContent(
                                offers,
                                model::onLoyaltyOfferClicked,
                                {
                                    // The tap is logged with the origin screen before the view
                                    // model handles it.
                                    analytics.trackEventWithParam("reward_offers_view_all_tap", "screenName", analyticsOrigin)
                                    model.onOffersOverviewClicked()
                                },
                                enabled,
                                showViewAll,
                                analyticsOrigin,
                            )

                            // The footer sits under either the single offer or the list, and only
                            // the loaded data decides whether it appears.
                            if (offersState.data.showFooterText) {
                                Text(
                                    text = stringResource(R.string.loyalty_offers_footer),
                                    style = AppThemeAccessor.typography.caption,
                                    color = AppThemeAccessor.colors.secondaryText,
                                    modifier = Modifier
                                        .padding(top = AppSpacing.verticalPadding)
                                        .padding(horizontal = AppSpacing.horizontalPadding),
                                )
                            }
                        }
                    } else if (showEmptyState) {
                        LoyaltyOfferListEmpty()
                    }
                } ?: LoyaltyOfferListBanner({
                    // The banner tap is logged, then login is requested from the view model.
                    // Navigation follows only if an OpenLogin event arrives on the events flow
                    // above.
                    analytics.trackEventWithParam("reward_offers_banner_tap", "screenName", analyticsOrigin)
                    model.onLoginClicked()
                })
            }
        }
    }
}
