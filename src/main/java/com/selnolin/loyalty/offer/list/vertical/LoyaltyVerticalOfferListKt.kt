/*
 * Renders loyalty offers as a vertical list from a shared view model. The offers state flow is
 * collected as Compose state and shown as error, loading, content or banner UI. Two separate event
 * flows are turned into calls of the optional host callbacks. Clicks in the content and the banner
 * go back to the view model.
 */
package com.selnolin.loyalty.offer.list.vertical

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selnolin.dalrator.loyalty.offer.list.LoyaltyOfferListNavigation
import com.selnolin.dalrator.loyalty.offer.list.LoyaltyOfferListViewModel
import com.selnolin.dalrator.loyalty.offer.list.OfferListEvent
import com.selnolin.user.model.LoyaltyPromoCode
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import app.loyalty.offerlist.LoyaltyOfferListBanner
import app.loyalty.offerlist.LoyaltyOfferListError
import effects.OnResumeEffect
import app.theme.localEventTracker
import app.theme.LocalViewModelFactory
import app.loyalty2.LoyaltyVerticalOfferListContent
import app.loyalty2.LoyaltyVerticalOfferListLoading
import states.StateContent
import resource.Resource

/**
 * The callbacks are nullable, so an event that arrives while its callback is null does nothing.
 */
@Composable
fun LoyaltyVerticalOfferList(
    analyticsOrigin: String,
    modifier: Modifier = Modifier,
    onLoginClick: (() -> Unit)? = null,
    onOffersOverviewClick: (() -> Unit)? = null,
    onPromoCodeGenerated: ((LoyaltyPromoCode) -> Unit)? = null,
    showBanner: Boolean = true,
    viewModel: LoyaltyOfferListViewModel = viewModel(factory = LocalViewModelFactory.current),
) {

    val analytics = localEventTracker.current

    val offersState by viewModel.offersFlow.collectAsState()

    // Forwards view model events to the host's navigation callbacks.
    viewModel.eventsFlow.RetrieveAsEffect { event ->
        when (event) {
            OfferListEvent.OpenLogin -> onLoginClick?.invoke()
            OfferListEvent.OpenOffersOverview -> onOffersOverviewClick?.invoke()
        }
    }

    viewModel.navigationEventsFlow.RetrieveAsEffect { event ->
        when (event) {
            is LoyaltyOfferListNavigation.PromoCodeGenerated -> onPromoCodeGenerated?.invoke(
                event.promoCode
            )
        }
    }

    // Reuses onRetry as the refresh hook, so OnResumeEffect and the error button share one reload
    // path.
    OnResumeEffect {
        viewModel.onRetry()
    }

    StateContent(offersState, modifier) { state ->
        when (state) {
            is Resource.Error -> {
                LoyaltyOfferListError(onClickRetry = viewModel::onRetry)
            }

            // Idle and Loading share one loading view, so the state before any request looks like
            // a load in progress.
            Resource.Idle, Resource.Loading -> {
                LoyaltyVerticalOfferListLoading()
            }

            is Resource.Success -> {
                // A Success with null offers shows the banner, whose tap logs analyticsOrigin as
                // screenName before calling onLoginClicked. isLoading is true if any offer is
                // loading: two offers with one loading gives true.
                state.data.offers?.let { overview ->
                    LoyaltyVerticalOfferListContent(
                        offers = overview,
                        analyticsOrigin = analyticsOrigin,
                        isLoading = overview.any { it.isLoading },
                        onLoyaltyOfferClicked = viewModel::onLoyaltyOfferClicked
                    )
                } ?: LoyaltyOfferListBanner( // No offer list available: show the banner instead
                    onClick = {
                        analytics.trackEventWithParam(
                            "reward_offers_banner_tap",
                            "screenName",
                            analyticsOrigin
                        )
                        viewModel.onLoginClicked()
                    }
                )
            }
        }
    }
}
