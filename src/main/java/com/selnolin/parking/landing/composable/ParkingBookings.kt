/*
 * Draws the landing page's booking section from the view model's bookings state. The Column spaces
 * its children evenly, and each Resource state of yourBookings picks what goes inside it. Taps are
 * handed back to the same view model: retry, view all, or one booking.
 */
package com.selnolin.parking.landing.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AppSpacing
import app.theme.LocalViewModelFactory
import com.selnolin.dalrator.parking.landing.ParkingLandingViewModel
import landing.composable.card.ParkingBookingCard
import parking.booking.list.ParkingBookingListError
import parking.booking.list.ParkingBookingListHeader
import parking.booking.list.ParkingBookingListLoading
import resource.Resource

/**
 * The parking landing page's bookings: a loading card while they are retrieved, a retry when that
 * fails, and the member's bookings under a header that opens them all. Nothing shows when there
 * are none.
 */
@Composable
fun ParkingBookings(
    modifier: Modifier = Modifier,
    model: ParkingLandingViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // collectAsState recomposes this function each time yourBookings emits, so the section is
    // redrawn as loading moves from one state to the next.
    val bookings by model.yourBookings.collectAsState()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.medium),
    ) {
        // The delegated value is copied into a local so the is branches can smart-cast it. Idle
        // draws nothing, and so does a Success with an empty list.
        when (val state = bookings) {
            Resource.Idle -> Unit
            Resource.Loading -> ParkingBookingListLoading()
            is Resource.Error -> ParkingBookingListError(onClickTryAgain = model::refreshYourBookings)
            is Resource.Success -> if (state.data.isNotEmpty()) {
                // The header shows the size of the whole list, and its action goes to
                // onActionClicked rather than to any one booking.
                ParkingBookingListHeader(
                    bookingCount = state.data.size,
                    onClickViewAllBookings = model::onActionClicked,
                )
                // Each card's lambda captures its own booking, so onBookingClicked receives the
                // card that was tapped.
                state.data.forEach { booking ->
                    ParkingBookingCard(booking = booking, onClickBookingDetails = { model.onBookingClicked(booking) })
                }
            }
        }
    }
}
