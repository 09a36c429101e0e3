package parking.booking.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.modifiers.itemModifier
import app.modifiers.sectionModifier
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor
import com.selnolin.R

/**
 * Shows the list title with bookingCount and a button that calls onClickViewAllBookings.
 * bookingCount is put into the string unchecked, so zero or negative values are shown as given.
 */
@Composable
fun ParkingBookingListHeader(
    bookingCount: Int,
    onClickViewAllBookings: () -> Unit,
) {
    // Header row with title, booking count and button
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.horizontalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // SpaceBetween pushes this title group to the start and the button to the end of the row.
        // Vertical padding here uses AppSpacing.horizontalPadding, unlike the error header's
        // AppSpacing.verticalPadding.
        Row(
            modifier =
            Modifier
                .padding(vertical = AppSpacing.horizontalPadding)
                .itemModifier()
                .sectionModifier(),
        ) {
            // The title and count sit in their own row so they stay together on one side of the
            // outer row.
            Text(
                text = stringResource(R.string.bookings_list_title),
                color = AppThemeAccessor.colors.text,
                style = AppThemeAccessor.typography.title3,
            )

            // Booking count text
            Text(
                text = stringResource(id = R.string.bookings_text_size, bookingCount),
                modifier =
                Modifier
                    .padding(start = AppSpacing.small),
                color = AppThemeAccessor.colors.text,
                style = AppThemeAccessor.typography.title3,
            )
        }

        // View all bookings button
        Button(
            onClick = onClickViewAllBookings,
        ) {
            Text(text = stringResource(R.string.view_all))
        }
    }
}
