/*
 * Renders loyalty offers as a centered vertical column of full-width blocks. Every block is
 * disabled while isLoading is true. A click goes through redeemOffer, which logs an analytics
 * event with the offer id and the screen name, then forwards the clicked model to the caller's
 * handler.
 */
package app.loyalty2

import analytics.AnalyticsTracker
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import loyalty.LoyaltyOfferUIModel
import app.loyalty.offer.LoyaltyOfferBlock
import app.theme.AppSpacing
import app.theme.localEventTracker

@Composable
fun LoyaltyVerticalOfferListContent(
    offers: List<LoyaltyOfferUIModel>,
    analyticsOrigin: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    onLoyaltyOfferClicked: (LoyaltyOfferUIModel) -> Unit,
) {
    // The tracker is read here during composition, because a CompositionLocal can't be read from
    // inside the later click lambda.
    val analytics = localEventTracker.current
    Column(
        modifier = modifier.padding(AppSpacing.spacingMd16),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.spacingMd12),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The indexed offer is passed along so that redeemOffer can read its id for the event.
        offers.withIndex().forEach { offer ->
            LoyaltyOfferBlock(
                offer = offer.value,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isLoading,
                onClick = { redeemOffer(analytics, offer, analyticsOrigin, onLoyaltyOfferClicked, it) }
            )
        }
    }
}

private fun redeemOffer(
    analytics: AnalyticsTracker,
    offer: IndexedValue<LoyaltyOfferUIModel>,
    analyticsOrigin: String,
    onClick: (LoyaltyOfferUIModel) -> Unit,
    it: LoyaltyOfferUIModel
) {
    analytics.logEventWithParams(
        "reward_offers_redeem_offer",
        mapOf(
            "id" to offer.value.id.toString(),
            "screenName" to analyticsOrigin
        )
    )
    // The handler runs only after logging, so the event is recorded even if the handler throws or
    // navigates away.
    onClick(it)
}
