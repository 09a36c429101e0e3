/*
 * Shows a loading placeholder for the vertical loyalty offer list: skeleton offer blocks stacked
 * in a centered column. The padding and spacing match the loaded list, so the layout stays put
 * when real offers arrive.
 */
package app.loyalty2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.loyalty.offer.LoyaltyOfferBlockLoading
import app.theme.AppSpacing

@Composable
fun LoyaltyVerticalOfferListLoading(
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier.padding(AppSpacing.spacingMd16),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.spacingMd12),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        (0..4).forEach {
            // The range 0..4 is inclusive, so five full-width placeholder blocks are drawn, and
            // the index is not used.
            LoyaltyOfferBlockLoading(modifier = Modifier.fillMaxWidth())
        }
    }
}
