/*
 * Renders the retry card for the loyalty offers area when the offers cannot be shown: a themed
 * error message above a centred tappable "retry" control. The caller's modifier comes first in the
 * chain, then the card is clipped, filled and padded. The only interaction is the inner row, which
 * forwards taps unchanged to onClickRetry; the composable holds no state of its own.
 */
package app.loyalty.offer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import com.selnolin.R
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor

/**
 * Loyalty error block for the offers.
 * Displays an error message with retry action.
 *
 * @param modifier Modifier for layout.
 * @param onClickRetry Handler for the retry action.
 */
@Composable
fun LoyaltyOfferBlockError(
    modifier: Modifier = Modifier,
    onClickRetry: () -> Unit,
) {
    // Clip comes before background so the error fill is drawn inside the card shape rather than as
    // a plain rectangle; padding comes last so it insets the content, not the fill.
    Column(
        modifier = modifier
            .clip(shape = AppThemeAccessor.shapes.card)
            .background(AppThemeAccessor.colors.errorBackground)
            .padding(all = AppSpacing.spacingMd16)
    ) {
        // The bottom padding separates the message from the retry control.
        Text(
            stringResource(R.string.loyalty_offers_error_text),
            style = AppThemeAccessor.typography.body,
            modifier = Modifier.padding(bottom = AppSpacing.spacingMd12),
            color = AppThemeAccessor.colors.errorText,
        )
        // The outer full-width row only centres the control; the inner row alone carries the
        // click, so the tappable area is just the label and icon, exposed to accessibility as a
        // button. The icon has no content description, so the label text is what assistive
        // services read.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Row(
                    modifier = Modifier.clickable(
                        role = Role.Button,
                        onClick = onClickRetry,
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Text(
                            stringResource(R.string.loyalty_offers_error_ok_button),
                            style = AppThemeAccessor.typography.body,
                            color = AppThemeAccessor.colors.action,
                        )
                        Image(
                            painterResource(R.drawable.ic_refresh),
                            null,
                            Modifier.padding(start = AppSpacing.spacingXs),
                            colorFilter = ColorFilter.tint(
                                AppThemeAccessor.colors.action,
                            ),
                        )
                    }
                )
            }
        )
    }
}
