/*
 * Renders the booking overview as one scrolling list: an upcoming section, then a history section,
 * each with a header and one card per booking. When both lists are empty, it shows a single
 * empty-state title instead. Each card's click hands that card's own BookingUIModel to the
 * caller's callback, so what happens on a click is left to the caller. The private title helper
 * draws the heading text in the theme's title style above a divider.
 */
package com.selnolin.parking.booking.overview.composables

import app.modifiers.sectionTitle as header
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor
import booking.ui.BookingUIModel
import booking.ui.BookingsUIModel
import com.selnolin.R
import landing.composable.card.ParkingBookingCard
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun BookingOverviewContent(
        bookings: BookingsUIModel,
        onClickBookingDetails: (bookingUiModel: BookingUIModel) -> Unit,
        modifier: Modifier = Modifier
) = LazyColumn(modifier = modifier.background(AppThemeAccessor.colors.background).padding(horizontal = AppSpacing.medium)) {
    // The empty title appears only when both lists are empty; when just one is empty, only the
    // other section's header and cards appear.
    if (bookings.historyBookings.isEmpty() && bookings.upcomingBookings.isEmpty()) {
        item {
            Title(text = stringResource(R.string.booking_overview_empty))
        }
    }
    if (bookings.upcomingBookings.isNotEmpty()) {
        item {
            Title(text = stringResource(R.string.booking_overview_upcoming))
        }
        // No key is passed to items, so rows are identified by position; each click lambda
        // captures its own booking.
        items(bookings.upcomingBookings) { booking ->
            ParkingBookingCard(
                    booking = booking,
                    onClickBookingDetails = { onClickBookingDetails(booking) },
                    modifier = Modifier.padding(bottom = AppSpacing.medium)
            )
        }
    }

    if (bookings.historyBookings.isNotEmpty()) {
        item {
            Title(text = stringResource(R.string.booking_overview_history))
        }

        // History follows upcoming in the same list, so with 2 upcoming and 3 history bookings the
        // list holds 7 rows: header, 2 cards, header, 3 cards.
        items(bookings.historyBookings) { booking ->
            ParkingBookingCard(
                    booking = booking,
                    onClickBookingDetails = { onClickBookingDetails(booking) },
                    modifier = Modifier.padding(bottom = AppSpacing.medium),
            )
        }

    }
}


@Composable
private fun Title(text: String, modifier: Modifier = Modifier) = Column(
        modifier = modifier.padding(vertical = AppSpacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.medium),
        horizontalAlignment = Alignment.Start,
) {
    Text(
            text = text,
            modifier = Modifier.header(),
            style = AppThemeAccessor.typography.title,
            color = AppThemeAccessor.colors.primary,
    )
    Divider(color = AppThemeAccessor.colors.divider)
}
