/*
 * Shows the empty-offers block at full width inside a column padded by
 * AppSpacing.horizontalPadding; it takes no callbacks.
 */
package app.loyalty.offerlist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.loyalty.offer.LoyaltyOfferBlockEmpty
import app.theme.AppSpacing

@Composable
fun LoyaltyOfferListEmpty(modifier: Modifier = Modifier) = Column(
    modifier = modifier.padding(horizontal = AppSpacing.horizontalPadding)
) {
    // A fresh Modifier here keeps the caller's modifier on the Column alone.
    LoyaltyOfferBlockEmpty(modifier = Modifier.fillMaxWidth())
}
