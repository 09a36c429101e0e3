/*
 * Draws a loading placeholder shaped like a vehicle card's top row, followed by a divider. It has
 * a small icon-sized bar, two stacked text bars and a trailing bar, each filled with the theme
 * divider color. All the bars animate from one shimmer instance.
 */
package vehicle.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor

@Composable
fun VehicleLoadingShimmer(
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes on the inner Row, not on this Column, so the divider below never
    // receives it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(AppSpacing.spacingMd16)
        ) {
            // All four bars share this instance. ShimmerBounds.Window measures the sweep against
            // the window, so the bars move as one highlight.
            val shimmerInstance = rememberShimmer(shimmerBounds = ShimmerBounds.Window)

            Spacer(
                modifier = Modifier
                    .shimmer(shimmerInstance)
                    .size(21.dp, ShimmerSpacing.lineHeight)
                    .background(AppThemeAccessor.colors.divider)
            )
            Spacer(modifier = Modifier.width(AppSpacing.spacingMd16))
            Column {
                // Padding comes before size and background, so only the 180×14 area is filled and
                // a 16 dp gap is left below it, 30 dp in total.
                Spacer(
                    modifier = Modifier
                        .shimmer(shimmerInstance)
                        .padding(bottom = AppSpacing.spacingMd16)
                        .size(180.dp, ShimmerSpacing.lineHeight)
                        .background(AppThemeAccessor.colors.divider)
                )
                Spacer(
                    modifier = Modifier.shimmer(shimmerInstance)
                        .size(166.dp, ShimmerSpacing.lineHeight)
                        .background(AppThemeAccessor.colors.divider)
                )
            }
            Spacer(modifier = Modifier.width(AppSpacing.spacingXl32))
            // A 32 dp spacer separates this trailing bar from the text bars.
            Spacer(
                modifier = Modifier
                    .shimmer(shimmerInstance)
                    .size(92.dp, ShimmerSpacing.lineHeight)
                    .background(AppThemeAccessor.colors.divider)
            )
        }
        // The horizontal padding insets the divider 16 dp from each side, matching the row's
        // padding.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = AppSpacing.spacingMd16,
                ),
            color = AppThemeAccessor.colors.divider,
        )
    }
}
