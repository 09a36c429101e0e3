/*
 * Draws one loyalty offer as a gradient card: a title row with an optional selected mark, then a
 * bottom row with a points pill and a status slot. The caller decides everything through
 * parameters: confirmOfferId switches the selected icon, the points wording and the locked label,
 * enabled controls opacity and clickability, and offer.isLoading replaces the status with a
 * spinner. Taps go to onClick with the same offer object, and only when a handler is given and the
 * card is enabled.
 */
package app.loyalty.offer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selnolin.R
import app.theme.AppSpacing
import app.theme.LoyaltyBrushes
import app.theme3.AppThemeAccessor
import loyalty.LoyaltyOfferUIModel

/**
 * Loyalty offer block: single offer card with title and points.
 * Below the points shows a loading indicator or, while not confirmed, a locked label.
 *
 * @param offer Offer to display.
 * @param modifier Modifier for layout.
 * @param enabled Whether the card is clickable and fully opaque.
 * @param confirmOfferId Whether the offer is confirmed; shows the selected icon and points text.
 * @param onClick Optional click handler, called with the offer.
 */
@Composable
fun LoyaltyOfferBlock(
    offer: LoyaltyOfferUIModel,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    confirmOfferId: Boolean = false,
    onClick: ((LoyaltyOfferUIModel) -> Unit)? = null,
) {
    // Clipping before clickable keeps the touch ripple inside the card shape. Both conditions must
    // hold to be clickable: with enabled = true but onClick = null the card is opaque yet inert,
    // and with a handler but enabled = false it is faded to 0.25 alpha and ignores taps. The alpha
    // sits before background and padding, so the gradient and all content are faded together.
    Column(
        modifier = modifier
            .clip(shape = AppThemeAccessor.shapes.card)
            .clickable(
                enabled = onClick != null && enabled,
                onClick = { onClick?.invoke(offer) },
            )
            .alpha(if (enabled) 1.0f else 0.25f)
            .background(brush = LoyaltyBrushes.createLoyaltyGradientBrush())
            .padding(all = AppSpacing.spacingMd16)
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = AppSpacing.spacingMd12),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null title renders as an empty string. weight(1f) gives the title all width the
            // icon leaves, pushing the icon to the end, and the end padding keeps text from
            // running into it.
            Text(
                text = offer.title ?: "",
                style = AppThemeAccessor.typography.title,
                modifier = Modifier
                    .padding(end = AppSpacing.spacingXl32)
                    .weight(1f),
                color = AppThemeAccessor.colors.offerContent,
            )
            // Only a confirmed offer shows the 12 dp selected mark; otherwise the row holds just
            // the title.
            when (confirmOfferId) {
                true -> Icon(
                    painterResource(R.drawable.ic_loyalty_offer_block_switcher_selected),
                    contentDescription = null,
                    modifier = Modifier
                        .size(size = 12.dp),
                    tint = AppThemeAccessor.colors.offerContent,
                )
                false -> Unit
            }
        }
        // Children are centred horizontally and bottom-aligned, so the pill and the status slot
        // share a baseline edge even when their heights differ.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom,
        ) {
            // Background is applied before padding, so the pill colour extends under the padding
            // around the coin icon and text.
            Row(
                modifier = Modifier
                    .background(
                        color = AppThemeAccessor.colors.pointsBackground,
                        shape = AppThemeAccessor.shapes.card
                    )
                    .padding(all = AppSpacing.spacingXs),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painterResource(R.drawable.ic_loaylty_offer_block_coins),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = AppSpacing.spacingXs)
                        .size(size = 16.dp),
                )
                // The points count is passed as the format argument to whichever string matches
                // the confirmation state; a null points value is shown as 0, e.g. points = null
                // with confirmOfferId = false formats the unselected string with 0.
                Text(
                    text = stringResource(
                        when (confirmOfferId) {
                            true -> R.string.loyalty_offer_block_points_selected
                            false -> R.string.loyalty_offer_block_points
                        },
                        offer.points ?: 0,
                    ),
                    style = AppThemeAccessor.typography.label,
                    color = AppThemeAccessor.colors.offerContent,
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The branches are checked in order, so loading wins: isLoading = true shows the
                // spinner even for an unconfirmed offer, isLoading = false with confirmOfferId =
                // false shows the locked label, and a confirmed offer that is not loading leaves
                // this slot empty.
                when {
                    offer.isLoading -> CircularProgressIndicator(
                        modifier = Modifier
                            .size(size = 16.dp),
                        color = AppThemeAccessor.colors.offerContent,
                        strokeWidth = 2.dp,
                    )
                    // offset moves the locked label visually without changing the space measured
                    // for it, so neighbouring content is not pushed.
                    !confirmOfferId -> Row(
                        modifier = Modifier
                            .offset(x = AppSpacing.spacingXxxs),
                    ) {
                        Text(
                            stringResource(R.string.loyalty_offer_block_locked),
                            style = AppThemeAccessor.typography.caption,
                            color = AppThemeAccessor.colors.offerContent,
                        )
                        // The lock icon is tinted with the same content colour as the text and has
                        // no content description, leaving the label as the accessible text.
                        Image(
                            painterResource(R.drawable.ic_loyalty_offer_block_locked),
                            null,
                            colorFilter = ColorFilter.tint(
                                AppThemeAccessor.colors.offerContent,
                            ),
                        )
                    }
                    else -> Unit
                }
            }
        }
    }
}
