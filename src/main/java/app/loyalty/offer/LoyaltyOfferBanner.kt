/*
 * Draws a clickable loyalty offer card filled with the gradient brush from LoyaltyBrushes. A top
 * row spreads the title and an arrow to opposite ends, and a lower row puts the subtitle beside a
 * fixed-size helpdesk icon. The whole card is a single click target that calls onClick. Both
 * images pass a null content description, so accessibility services treat them as decorative and
 * read only the texts.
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
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppSpacing
import app.theme.LoyaltyBrushes
import app.theme3.AppThemeAccessor
import com.selnolin.R

@Composable
fun LoyaltyOfferBanner(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Modifier order matters: clip before clickable keeps the ripple inside the card shape, and
    // padding after background lets the gradient fill the padded area too.
    Column(
        modifier = modifier
            .clip(AppThemeAccessor.shapes.card)
            .clickable { onClick() }
            .background(brush = LoyaltyBrushes.createLoyaltyGradientBrush())
            .padding(AppSpacing.spacingMd16),
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = AppSpacing.spacingXs),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.loyalty_offer_banner_title),
                style = AppThemeAccessor.typography.title,
                color = AppThemeAccessor.colors.onBanner,
            )
            // The arrow is tinted with the same onBanner colour as the title so the two match on
            // the gradient.
            Image(
                painter = painterResource(R.drawable.arrow),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppThemeAccessor.colors.onBanner),
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Center,
        ) {
            // weight(1f) gives the subtitle all the width left after the 26 dp icon, so long text
            // wraps instead of pushing the icon out, and the end padding keeps space before the
            // icon.
            Text(
                text = stringResource(R.string.loyalty_offer_banner_subtitle),
                modifier = Modifier
                    .padding(end = AppSpacing.spacingXl32)
                    .weight(1f),
                style = AppThemeAccessor.typography.body,
                color = AppThemeAccessor.colors.onBanner,
            )
            Image(
                painter = painterResource(R.drawable.helpdesk),
                contentDescription = null,
                modifier = Modifier.size(26.dp),
            )
        }
    }
}
