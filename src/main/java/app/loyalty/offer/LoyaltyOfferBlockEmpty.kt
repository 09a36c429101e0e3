/*
 * Draws a static loyalty offer block on the theme's block background: a title and a 28 dp logo
 * spread across the top row, with a subtitle below. It takes only a modifier, with no click
 * handler or data, so it always shows the same fixed string resources. The clipping and colours
 * come from AppThemeAccessor, and emptyBlockStyle closes the modifier chain.
 */
package app.loyalty.offer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.modifier.emptyBlockStyle
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor
import com.selnolin.R

@Composable
fun LoyaltyOfferBlockEmpty(
    modifier: Modifier = Modifier
) {
    // The clip comes before background so the block colour takes the card shape.
    Column(
        modifier = modifier
            .clip(AppThemeAccessor.shapes.card)
            .background(color = AppThemeAccessor.colors.blockBackground)
            .padding(AppSpacing.contentPadding)
            .emptyBlockStyle(),
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = AppSpacing.titleSpacing),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.loyalty_offer_block_banner_title),
                modifier = Modifier,
                style = AppThemeAccessor.typography.title,
                color = AppThemeAccessor.colors.onBlockBackground,
            )
            // The logo is fixed at 28 dp whatever the drawable's own size.
            Image(
                painter = painterResource(R.drawable.iskylab_logo),
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp),
            )
        }

        // The subtitle sits directly in the Column rather than in a row, and its bottom padding
        // adds space below the last line of the block.
        Text(
            text = stringResource(R.string.loyalty_offer_block_banner_subtitle),
            modifier = Modifier
                .padding(bottom = AppSpacing.bottomSpacing),
            style = AppThemeAccessor.typography.body,
            color = AppThemeAccessor.colors.onBlockBackground,
        )
    }
}
