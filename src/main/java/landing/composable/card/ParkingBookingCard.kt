/*
 * Draws a parking booking as a card with three parts. A header row shows the product title and a
 * status pill. Three label/value rows follow for entry date-time, booking id and reference. A
 * final action row reads "view ticket". Both the action row's tap and the card's merged
 * accessibility click call the same onClickBookingDetails callback. ParkingCardInformationRow
 * draws each label/value pair above a divider, ParkingCardStatusPill turns a BookingStatus into
 * coloured text, and all styling comes from AppThemeAccessor.
 */
package landing.composable.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import com.selnolin.R
import com.selnolin.parking.booking.model.BookingStatus
import booking.ui.BookingUIModel
import ui.extensions.getColorRes
import ui.extensions.getTextRes
import app.theme3.AppThemeAccessor
import dimens.AppElevation
import app.theme.AppSpacing
import text.ParkingLocation
import app.ui.compose.render

@Composable
fun ParkingBookingCard(
    booking: BookingUIModel,
    onClickBookingDetails: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.semantics(mergeDescendants = true) {
            onClick {
                onClickBookingDetails()
                // Returning true tells the accessibility framework the action was handled.
                true
            }
        },
        shape = AppThemeAccessor.shapes.medium,
        elevation = CardDefaults.cardElevation(defaultElevation = AppElevation.card)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppThemeAccessor.colors.surface)
                .padding(AppSpacing.medium),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Title
            Text(
                text = render(booking.productTitle),
                color = AppThemeAccessor.colors.onSurface,
                style = AppThemeAccessor.typography.titleMedium
            )
            //  Status
            ParkingCardStatusPill(booking.status)
        }
        // Entry date/time
        ParkingCardInformationRow(
            label = stringResource(R.string.booking_entry_date_header),
            value = booking.entryDateTime,
        )
        // The numeric id is turned into a string and wrapped as PlainText, so it goes through the
        // same render call as the other ParkingLocation values.
        ParkingCardInformationRow(
            label = stringResource(R.string.booking_id_header),
            value = ParkingLocation.PlainText(booking.id.toString()),
        )
        //  Booking Reference
        ParkingCardInformationRow(
            label = stringResource(R.string.booking_reference_header),
            value = booking.reference
        )
        //  View booking details
        val semanticsDescription = stringResource(id = R.string.view_ticket_action)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppThemeAccessor.colors.background)
                .clearAndSetSemantics {
                    // This replaces the semantics of the child Text, so a screen reader announces
                    // this description once instead of also reading the label.
                    contentDescription = semanticsDescription
                }
                .clickable(enabled = true, role = Role.Button, onClick = onClickBookingDetails)
                .padding(AppSpacing.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.view_ticket_action),
                color = AppThemeAccessor.colors.primary,
                style = AppThemeAccessor.typography.bodySmall
            )
        }
    }
}

@Composable
private fun ParkingCardInformationRow(
    label: String,
    value: ParkingLocation,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(AppThemeAccessor.colors.background)
            .padding(horizontal = AppSpacing.medium)
    ) {
        // SpaceBetween pushes the label to the start edge and the value to the end edge of the
        // full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppSpacing.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                color = AppThemeAccessor.colors.onSurfaceVariant,
                style = AppThemeAccessor.typography.labelMedium
            )
            Text(
                text = render(value),
                color = AppThemeAccessor.colors.onSurface,
                style = AppThemeAccessor.typography.bodyMedium
            )
        }
        // The divider uses the surface colour, so it stands out against the background colour set
        // on the column.
        HorizontalDivider(color = AppThemeAccessor.colors.surface)
    }
}

@Composable
fun ParkingCardStatusPill(status: BookingStatus, modifier: Modifier = Modifier) {
    // The extension functions map each BookingStatus to a string resource here and to a colour
    // resource below.
    val text = stringResource(id = status.getTextRes())
    Text(
        text = text,
        modifier = modifier
            .clip(AppThemeAccessor.shapes.small)
            .background(colorResource(id = status.getColorRes()))
            .padding(horizontal = AppSpacing.small, vertical = AppSpacing.xsmall),
        color = AppThemeAccessor.colors.onStatus,
        style = AppThemeAccessor.typography.labelSmall,
    )
}
