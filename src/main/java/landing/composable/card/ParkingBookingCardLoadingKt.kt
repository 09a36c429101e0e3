/*
 * Draws a placeholder version of the parking booking card while real data loads: a 50dp header
 * bar, four information rows and a closing bar, all as grey blocks under one shimmer. The shimmer
 * is created once in ParkingBookingCardLoading and passed into each row, so every block animates
 * in step.
 */
package landing.composable.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppSpacing
import app.theme.ThinSpacingTokens
import app.theme3.AppThemeAccessor
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

@Composable
fun ParkingBookingCardLoading(
    modifier: Modifier = Modifier,
) {
    // Bounds are set to the window, so the highlight sweeps across all placeholders as one band
    // rather than restarting inside each box.
    val shimmer = rememberShimmer(ShimmerBounds.Window)
    Card(
        modifier = modifier.padding(horizontal = AppSpacing.spacingMd16),
        shape = AppThemeAccessor.shapes.card,
        colors = CardDefaults.cardColors(
            containerColor = AppThemeAccessor.colors.cardBackground,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = ThinSpacingTokens.thinSpacing),
    ) {
        Box(
            modifier = Modifier
                .shimmer(shimmer)
                .height(50.dp)
                .background(AppThemeAccessor.colors.placeholder)
                .fillMaxWidth(),
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Four rows are drawn, each a 16dp bar with 16dp of vertical padding and a divider
            // below it.
            repeat(4) {
                ParkingCardInformationRowLoading(shimmer)
            }

            Column(
                modifier = modifier
                    .background(AppThemeAccessor.colors.background)
                    .padding(horizontal = AppSpacing.spacingMd16),
            ) {
                // This is the same bar as a row but without a divider, so the card ends without a
                // trailing line.
                Box(
                    modifier = Modifier
                        .shimmer(shimmer)
                        .fillMaxWidth()
                        .padding(vertical = AppSpacing.spacingMd16)
                        .background(AppThemeAccessor.colors.placeholder)
                        .height(16.dp),
                )
            }
        }
    }
}

@Composable
private fun ParkingCardInformationRowLoading(
    shimmer: Shimmer,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(AppThemeAccessor.colors.background)
            .padding(horizontal = AppSpacing.spacingMd16),
    ) {
        // Padding comes before background, so the placeholder colour fills only the 16dp bar. The
        // 16dp above and below stays in the row background, which makes the row 48dp tall before
        // the divider.
        Box(
            modifier = Modifier
                .shimmer(shimmer)
                .fillMaxWidth()
                .padding(vertical = AppSpacing.spacingMd16)
                .background(AppThemeAccessor.colors.placeholder)
                .height(16.dp),
        )
        HorizontalDivider(
            color = AppThemeAccessor.colors.divider,
        )
    }
}
