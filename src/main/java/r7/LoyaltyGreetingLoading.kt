/*
 * Draws an empty, shimmering placeholder in the chip shape as the loading state. It has a fixed
 * size, and its color follows greetingType the same way as the loaded and error chips.
 */
package r7

import app.theme.LoyaltyBrushes
import app.theme3.AppThemeAccessor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.selnolin.dalrator.loyalty.greeting.model.LoyaltyGreetingType
import com.valentinilk.shimmer.shimmer

@Composable
internal fun LoyaltyGreetingLoading(
    greetingType: LoyaltyGreetingType,
    modifier: Modifier = Modifier,
) {
    // shimmer() is first in the chain, so it wraps the sized, clipped and filled box that follows.
    // The fixed 194 by 28 dp size ignores the text length the real chip would have.
    Box(
        modifier =
            modifier
                .shimmer()
                .size(
                    width = 194.dp,
                    height = 28.dp,
                ).clip(AppThemeAccessor.shapes.chip)
                .then(
                    when (greetingType) {
                        LoyaltyGreetingType.Name ->
                            Modifier.background(color = AppThemeAccessor.colors.greetingBackground)

                        LoyaltyGreetingType.Tier ->
                            Modifier.background(
                                brush = LoyaltyBrushes.createLoyaltyGradientBrush(),
                            )
                    },
                ),
    )
}
