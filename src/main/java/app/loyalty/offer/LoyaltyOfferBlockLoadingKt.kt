/*
 * Draws a loading placeholder for the loyalty offer block: a column clipped to the block shape
 * over the loyalty gradient, holding two shimmering grey bars. The caller's modifier comes first
 * in the chain, so the caller's sizing and placement apply before the clip, gradient and 16 dp
 * padding are added.
 */
package app.loyalty.offer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.shimmer
import app.theme.AppSpacing
import app.theme.LoyaltyBrushes
import app.theme3.AppThemeAccessor

@Composable
fun LoyaltyOfferBlockLoading(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .clip(AppThemeAccessor.shapes.blockShape)
            .background(LoyaltyBrushes.createLoyaltyGradientBrush())
            .padding(AppSpacing.spacingMd16)
    ) {
        // Upper bar, 252 by 22 dp. The padding comes before shimmer and background, so the bottom
        // gap stays outside the grey shape and does not shimmer.
        Spacer(
            modifier = Modifier
                .padding(bottom = AppSpacing.spacingXs)
                .shimmer()
                .background(
                    AppThemeAccessor.colors.placeholder,
                    AppThemeAccessor.shapes.blockShape
                )
                .size(252.dp, 22.dp)
        )

        // The row fills the width with SpaceBetween but holds a single child, so that bar is
        // placed at the start.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Lower bar, 129 by 22 dp. Its top padding adds to the upper bar's bottom padding to
            // set the gap between the two bars.
            Spacer(
                modifier = Modifier
                    .padding(top = AppSpacing.spacingXs)
                    .shimmer()
                    .background(
                        AppThemeAccessor.colors.placeholder,
                        AppThemeAccessor.shapes.blockShape
                    )
                    .size(129.dp, 22.dp)
            )
        }
    }
}
