package app.loyalty.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppSpacing
import app.theme.LoyaltyBrushes
import app.theme3.AppThemeAccessor
import com.selnolin.R
import com.selnolin.loyalty.points.PointsNet

/**
 * Displays the user's potential points that they can earn or lose for an action.
 *
 * @param pointCount the number of points that will be displayed.
 * @param modifier [Modifier] to apply to this layout node.
 * @param pointNet whether the points are gained, lost or neutral.
 */
@Composable
fun LoyaltyPotentialPoints(
    pointCount: Int,
    modifier: Modifier = Modifier,
    pointNet: PointsNet = PointsNet.Positive,
) {
    // The clip comes before the background, so the gradient is drawn only inside the rounded
    // shape, and padding comes after, so it sits inside the gradient.
    Row(
        modifier = modifier
            .clip(AppThemeAccessor.shapes.rounded)
            .background(brush = LoyaltyBrushes.createLoyaltyGradientBrush())
            .padding(AppSpacing.spacingXs),
    ) {

        // Loyalty Star.
        Image(
            painter = painterResource(id = R.drawable.ic_star),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )

        // Potential reward points.
        Text(
            text = stringResource(
                id = when (pointNet) {
                    // Each sign picks its own string resource, and pointCount is passed as the
                    // format argument, so the sign comes from pointNet and not from the count.
                    PointsNet.Positive -> R.string.reward_plus_points
                    PointsNet.Negative -> R.string.reward_minus_points
                    PointsNet.Neutral -> R.string.reward_points
                },
                pointCount
            ),
            modifier = Modifier.padding(start = AppSpacing.spacingXs),
            color = AppThemeAccessor.colors.onPrimaryVariant,
            style = AppThemeAccessor.typography.body2,
        )
    }
}
