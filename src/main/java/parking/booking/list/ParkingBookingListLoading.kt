/*
 * Renders the bookings list title above one ParkingBookingCardLoading card. It takes no data or
 * callbacks, only a modifier for the outer column.
 */
package parking.booking.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.modifiers.sectionModifier
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor
import com.selnolin.R
import landing.composable.card.ParkingBookingCardLoading

/**
 * Unlike the error layout, this Column has no horizontal padding, so ParkingBookingCardLoading
 * gets the full width and only the title text is inset.
 */
@Composable
fun ParkingBookingListLoading(modifier: Modifier = Modifier) {
    // The title's vertical padding uses AppSpacing.horizontalPadding, which matches the title
    // group in ParkingBookingListHeader rather than the error layout's verticalPadding.
    Column(
        modifier =
        modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header
        Text(
            text = stringResource(id = R.string.bookings_list_title),
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = AppSpacing.horizontalPadding, vertical = AppSpacing.horizontalPadding)
                .sectionModifier(),
            color = AppThemeAccessor.colors.text,
            style = AppThemeAccessor.typography.title3,
        )

        // Loading card
        ParkingBookingCardLoading()
    }
}
