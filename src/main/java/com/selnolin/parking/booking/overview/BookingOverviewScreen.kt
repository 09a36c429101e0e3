/*
 * Shows a list of bookings in a scaffold with a collapsing top bar, driven by a view model.
 * BookingOverviewScreen collects the view model's booking state and hands it to Content, along
 * with callbacks bound to view model methods. Content picks an error, loading or list view from
 * the state's variant. HandleNavigation separately turns each one-off action from the view model
 * into a navigation call on the hosting fragment's NavController.
 */
package com.selnolin.parking.booking.overview

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.selnolin.dalrator.parking.booking.overview.BookingOverviewActions
import com.selnolin.dalrator.parking.booking.overview.BookingOverviewViewModel
import com.selnolin.R
import com.selnolin.parking.booking.overview.composables.BookingOverviewContent
import com.selnolin.parking.booking.overview.BookingOverviewActions as BookingOverviewFragmentDirections
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import app.theme.AppSpacing
import app.theme.CollapsingTopBar
import app.theme.LocalFragment
import app.theme.LocalViewModelFactory
import events.EventFlow
import feedback.ErrorView
import feedback.LoadingView
import booking.ui.BookingUIModel
import booking.ui.BookingsUIModel
import resource.Resource
import resourceview.ResourceContent
import app.theme3.AppThemeAccessor

/**
 * The default view model comes from the factory in LocalViewModelFactory, so a caller that omits
 * model must provide that composition local.
 */
@Composable
fun BookingOverviewScreen(
    modifier: Modifier = Modifier,
    model: BookingOverviewViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // The owner can be absent, leaving the dispatcher null; the back callback then does nothing,
    // because of the safe call inside the lambda.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Delegating through collectAsState recomposes the screen each time bookingState emits a new
    // value.
    val state by model.bookingState.collectAsState()
    // Navigation is handled apart from rendering, so Content only draws state and reports clicks.
    HandleNavigation(model.actions)
    // The add button in the top bar maps to onNewBookingClicked, and the error view's retry maps
    // to refreshBookings.
    Content(
        state = state,
        onBackClicked = { onBackPressedDispatcher?.onBackPressed() },
        onBookingDetailsClicked = model::openBookingDetails,
        onRetrieveBookingClicked = model::onNewBookingClicked,
        onRefreshClicked = model::refreshBookings,
        modifier = modifier,
    )
}

/**
 * The opt-in is needed because the top app bar scroll behavior APIs are marked experimental in
 * Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Content(
    state: Resource<BookingsUIModel, Throwable>,
    onBackClicked: () -> Unit,
    onBookingDetailsClicked: (BookingUIModel) -> Unit,
    onRetrieveBookingClicked: () -> Unit,
    onRefreshClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The exitUntilCollapsed behavior shrinks the bar as the content scrolls up and expands it
    // again once scrolling returns toward the top.
    val topAppBarState = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    // Without the nestedScroll connection the bar would not see the content's scrolling and would
    // never collapse; zero contentWindowInsets means innerPadding leaves room only for the bar,
    // not for system insets.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(topAppBarState.nestedScrollConnection),
        topBar = {
            CollapsingTopBar(
                title = stringResource(R.string.booking_overview_title),
                maxLines = 1,
                scrollBehavior = topAppBarState,
                navigationIcon = {
                    Image(
                        painter = painterResource(R.drawable.ic_chevron_left),
                        contentDescription = stringResource(R.string.back),
                        modifier = Modifier
                            .padding(start = AppSpacing.medium)
                            .clip(CircleShape)
                            .clickable(role = Role.Button, onClick = onBackClicked)
                    )
                },
                actions = {
                    Button(onClick = onRetrieveBookingClicked) {
                        Icon(imageVector = Icons.Default.Add, contentDescription = null)
                    }
                },
            )
        },
        containerColor = AppThemeAccessor.colors.background,
        contentWindowInsets = WindowInsets(0.dp)
    ) { innerPadding ->
        ResourceContent(state, Modifier.padding(innerPadding)) { state ->
            when (state) {
                is Resource.Error -> ErrorView(onRefreshClicked)
                // Idle and Loading both show the loading view, so the screen looks the same before
                // the first fetch and during one.
                Resource.Idle, Resource.Loading -> LoadingView()
                is Resource.Success -> BookingOverviewContent(state.data, onBookingDetailsClicked)
            }
        }
    }
}

@Composable
private fun HandleNavigation(actions: EventFlow<BookingOverviewActions>) {
    // findNavController throws if the fragment from LocalFragment has no NavController, so this
    // screen must be hosted inside a navigation graph.
    val navController: NavController = LocalFragment.current.findNavController()
    actions.RetrieveAsEffect { action ->
        when (action) {
            is BookingOverviewActions.ActionToBookingDetails -> navController.navigate(
                BookingOverviewFragmentDirections.toBookingDetails(action.booking)
            )
            // ActionFactory is matched by equality rather than by type, so it is a single object;
            // its destination takes no arguments, unlike the details route, which receives the
            // selected booking.
            BookingOverviewActions.ActionFactory -> navController.navigate(
                BookingOverviewFragmentDirections.actionOnly()
            )
        }
    }
}
