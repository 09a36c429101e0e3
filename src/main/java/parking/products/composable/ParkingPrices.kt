/*
 * Renders one parking product's price row. On the left is the current price, with the original
 * price struck through above it when a discount exists. On the right are optional loyalty points
 * and at most one info line. Whether discountPrice is null drives both the strikethrough and the
 * spoken price description, while isSelected decides which info line is shown.
 */
package parking.products.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.selnolin.dalrator.parking.model.MonetaryAmountUIModel
import effects.drawBlurredShadow
import app.loyalty.ui.LoyaltyPotentialPoints
import modifiers.conditionalModifier
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor
import com.selnolin.R

@Composable
fun ParkingPrices(
    originalPrice: MonetaryAmountUIModel,
    currentPrice: MonetaryAmountUIModel,
    discountPrice: MonetaryAmountUIModel?,
    isSelected: Boolean,
    pointsCost: Int?,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = AppSpacing.medium)
            .padding(horizontal = AppSpacing.medium)
            .drawBlurredShadow(),
    ) {
        // With a discount, the column gets one description built from the string resource that
        // names both original and current price; without one it is just the current price text.
        val priceContentDescription = if (discountPrice != null) {
            stringResource(
                R.string.parking_product_original_to_current_price,
                originalPrice.value,
                currentPrice.value,
            )
        } else {
            currentPrice.value
        }
        Column(
            modifier = Modifier.semantics { contentDescription = priceContentDescription },
        ) {
            if (discountPrice != null) {
                // IntrinsicSize.Max sizes this Box to the original price text, so the strike
                // line's fillMaxWidth spans only that text rather than the whole column.
                Box(modifier = Modifier.width(IntrinsicSize.Max)) {
                    Text(
                        text = originalPrice.value,
                        color = AppThemeAccessor.colors.primaryGray,
                        style = AppThemeAccessor.typography.MediumBodyRegular,
                    )
                    // Line drawn across the original price to strike it through
                    Box(
                        modifier = Modifier
                            .height(2.dp)
                            .fillMaxWidth()
                            .background(AppThemeAccessor.colors.strikethrough)
                            .align(Alignment.Center)
                    )
                }
            }
            Text(
                text = currentPrice.value,
                color = AppThemeAccessor.colors.primaryGray,
                style = AppThemeAccessor.typography.MediumBodyBold,
            )
        }

        // Right-hand column is end-aligned so the points and info text line up with the row's
        // trailing edge.
        Column(horizontalAlignment = Alignment.End) {
            if (pointsCost != null) {
                LoyaltyPotentialPoints(pointsCost)
            }

            // An unselected product always shows the free pickup/dropoff text, even when
            // discounted. A selected one shows the savings text only when discountPrice is set,
            // e.g. isSelected true with a discount gives the savings string filled with
            // discountPrice.value; otherwise null.
            val additionalInfo = when {
                !isSelected -> stringResource(R.string.parking_product_free_pickup_dropoff_at_airport)
                discountPrice != null -> stringResource(
                    R.string.parking_product_you_save_n_on_this_purchase_code,
                    discountPrice.value,
                )
                else -> null
            }
            // A null result skips the Text entirely, so no empty line takes space.
            additionalInfo?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .conditionalModifier(pointsCost != null) { padding(top = AppSpacing.small) },
                    color = AppThemeAccessor.colors.secondaryText,
                    style = AppThemeAccessor.typography.MediumBodyRegular,
                )
            }
        }
    }
}
