/*
 * Renders the bookings list title above a try-again button. The caller's onClickTryAgain goes
 * straight to TryAgainButton, so the retry behaviour stays with the caller.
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

/**
 * The caller's modifier comes first in the chain on the outer Column, so anything it sets is
 * combined with the full width and horizontal padding added here.
 */
@Composable
fun ParkingBookingListError(
    onClickTryAgain: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Horizontal padding sits on the Column, so the title and the button share the same inset from
    // the edges; the title adds only vertical padding of its own.
    Column(
        modifier =
        modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.horizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header
        Text(
            text = stringResource(id = R.string.bookings_list_title),
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = AppSpacing.verticalPadding)
                .sectionModifier(),
            color = AppThemeAccessor.colors.text,
            style = AppThemeAccessor.typography.title3,
        )

        // Try again button
        TryAgainButton(onClickTryAgain = onClickTryAgain)
    }
}
