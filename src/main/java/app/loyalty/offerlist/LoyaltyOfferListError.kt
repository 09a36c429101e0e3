/*
 * Shows the offers error block at full width in a horizontally padded column and passes its retry
 * taps to onClickRetry.
 */
package app.loyalty.offerlist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.loyalty.offer.LoyaltyOfferBlockError
import app.theme.AppSpacing

@Composable
fun LoyaltyOfferListError(
    onClickRetry: () -> Unit,
    modifier: Modifier = Modifier
) = Column(
    modifier = modifier.padding(horizontal = AppSpacing.spacingMd16)
) {
    // The caller decides what retry does, and this composable holds no state of its own.
    LoyaltyOfferBlockError(modifier = Modifier.fillMaxWidth(), onClickRetry = onClickRetry)
}
