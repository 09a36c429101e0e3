/*
 * Draws the offers overview from the view model's UI state and turns user actions and view model
 * events into navigation, tracking and back presses. OffersOverviewScreen reads the tracker,
 * factory and fragment from composition locals, logs a screen event once, collects the state and
 * passes callbacks to OfferScreenContents. HandleNavigation maps each OffersOverviewEvent to a
 * NavController call.
 */
package com.selnolin.loyalty.offer.overview

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsTracker
import app.theme.localEventTracker
import app.theme.LocalFragment
import app.theme.LocalViewModelFactory
import app.offer.OfferScreenContents
import app.tracking.trackScreenOrigin
import com.selnolin.dalrator.loyalty.offer.overview.OffersOverviewEvent
import com.selnolin.dalrator.loyalty.offer.overview.OffersOverviewViewModel
import com.selnolin.parking.availability.model.ParkingAvailabilityParcel
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import events.EventFlow

@Composable
fun OffersOverviewScreen(
    model: OffersOverviewViewModel = viewModel(factory = LocalViewModelFactory.current)
) {

    val tracker = localEventTracker.current
    val snackbarState = remember { SnackbarHostState() }
    val overflowRootOwner = LocalOnBackPressedDispatcherOwner.current
    // This is null when no owner is in the composition, and the back callback then does nothing.
    val onBackPressedDispatcher = overflowRootOwner?.onBackPressedDispatcher

    // Keyed on Unit, so the screen event is sent once when the composable enters composition and
    // not on each recomposition.
    LaunchedEffect(Unit) {
        tracker.trackScreenEvent("reward_offers_screen")
    }

    val uiState by model.uiStateFlow.collectAsState()
    // Called before the early return below, so navigation events are still handled while the UI
    // state is null.
    HandleNavigation(model.events)
    // Nothing is drawn until a UI state is available
    val currentUiState = uiState ?: return

    app.offer.OfferScreenContents(
        uiState = currentUiState,
        onPromoCodeClicked = model::onPromoCodeClicked,
        onProgramInfoClicked = {
            openProgramInfo(tracker, model)
        },
        onBackClicked = {
            dispatchBackPress(onBackPressedDispatcher)
        },
        onTryAgainClicked = model::start,
        snackbarHostState = snackbarState,
        screenName = "reward_offers"
    )
}

@Composable
private fun HandleNavigation(events: EventFlow<OffersOverviewEvent>) {
    // findNavController throws if the provided fragment is not inside a navigation host.
    val navController = LocalFragment.current.findNavController()
    events.RetrieveAsEffect { event ->
        when (event) {
            is OffersOverviewEvent.NavigateToParkingAvailability -> {
                // The event's parcel becomes the promo code of a new ParkingAvailabilityParcel,
                // and isOverlay keeps its default value of false.
                navController.navigate(OffersOverviewDirections.ActionFactory.actionToParkingAvailability(parcel = ParkingAvailabilityParcel(promoCode = event.parcel)))
            }

            OffersOverviewEvent.NavigateHome -> {
                navController.navigate(OffersOverviewDirections.ActionFactory.actionToHome())
            }
        }
    }
}

private fun openProgramInfo(
    tracker: AnalyticsTracker,
    model: OffersOverviewViewModel,
) {
    // The tracking call is recorded before the view model's onBackPressed is called.
    tracker.trackScreenOrigin(
        screenName = "loyalty_program_info_screen",
        origin = "reward_offers"
    )
    model.onBackPressed()
}

private fun dispatchBackPress(dispatcher: OnBackPressedDispatcher?) {
    dispatcher?.onBackPressed()
}
