/*
 * Places the loyalty offer banner in a horizontally padded column and forwards its taps to the
 * caller's onClick.
 */
package app.loyalty.offerlist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.loyalty.offer.LoyaltyOfferBanner
import app.theme.AppSpacing

@Composable
fun LoyaltyOfferListBanner(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) = Column(
    modifier = modifier.padding(horizontal = AppSpacing.spacingMd16)
) {
    // The caller's modifier styles only the outer Column, and the banner always fills its width.
    LoyaltyOfferBanner(modifier = Modifier.fillMaxWidth(), onClick = onClick)
}
