/*
 * Shows loyalty offers in a horizontally scrolling row, with a "view all" tile after them when the
 * caller allows it. The row content is built first as a LazyListScope lambda and then passed to
 * LazyRow. Tapping an offer sends an analytics event through the local event tracker and then
 * calls onLoyaltyOfferClicked. The enabled flag turns off clicks on the offer blocks and on the
 * tile, and it also dims the tile.
 */
package com.selnolin.loyalty.offer.list.horizontal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.loyalty.offer.LoyaltyOfferBlock
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor
import app.theme.localEventTracker
import com.selnolin.R
import modifiers.conditionalModifier
import loyalty.LoyaltyOfferUIModel

/**
 * An empty offers list gives an empty row with no tile, because the tile needs more than three
 * offers.
 */
@Composable
internal fun LoyaltyOfferListContent(
    offers: List<LoyaltyOfferUIModel>,
    onLoyaltyOfferClicked: (LoyaltyOfferUIModel) -> Unit,
    onClickViewAll: () -> Unit,
    enabled: Boolean,
    showViewAll: Boolean,
    analyticsOrigin: String,
    modifier: Modifier = Modifier
) {
    val isSingle = offers.size == 1
    // The tracker is read here in composable scope because CompositionLocal.current cannot be read
    // inside the non-composable onClick lambda.
    val actions = localEventTracker.current

    // At most three offers are shown; a "view all" tile follows when there are more and showViewAll
    // is set
    val displayedOffers = offers.take(3)
    // This is an extension lambda on LazyListScope, so itemsIndexed and item can add rows without
    // being composed right away.
    val content: LazyListScope.() -> Unit = {
        itemsIndexed(
            items = displayedOffers
        ) { index, offer ->
            val appendSpacer = index != displayedOffers.lastIndex && !isSingle
            // Each block takes 97.5% of the row's visible width, for example 390dp in a 400dp
            // parent. Every block except the last gets a small end gap, so with three offers only
            // blocks 0 and 1 are padded.
            LoyaltyOfferBlock(
                offer = offer,
                modifier = Modifier
                    .fillParentMaxWidth(0.975F)
                    .conditionalModifier(appendSpacer) {
                        padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = AppSpacing.small,
                            bottom = 0.dp
                        )
                    },
                enabled = enabled,
                onClick =
                {
                    actions.trackEventWithProperties(
                        event = "reward_offers_redeem_offer",
                        properties = mapOf(
                            "id" to offer.id.toString(),
                            "screenName" to analyticsOrigin
                        )
                    )
                    onLoyaltyOfferClicked(it)
                }
            )
        }
        if (showViewAll && offers.size > 3) {
            // This tile is added only when asked for and offers were dropped. Four or more offers
            // give three blocks plus this tile, while exactly three give no tile.
            item {
                // The order of the modifiers matters here. The start padding is applied before
                // clip and clickable, so that gap is not rounded and cannot be tapped. The 100dp
                // size sets the tap area, and the inner horizontal padding only indents the
                // content.
                Column(
                    modifier = Modifier
                        .padding(
                            start = AppSpacing.small,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                        .clip(AppThemeAccessor.shapes.rounded)
                        .alpha(if (enabled) 1.0F else 0.25F)
                        .background(AppThemeAccessor.colors.background)
                        .clickable(enabled = enabled) {
                            // Unlike an offer tap, this tap sends no analytics event.
                            onClickViewAll()
                        }
                        .size(100.dp)
                        .padding(horizontal = AppSpacing.medium),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        stringResource(id = R.string.view_all),
                        color = AppThemeAccessor.colors.foreground,
                        style = AppThemeAccessor.typography.title
                    )
                    // The chevron has a null contentDescription, so accessibility services skip
                    // it. It is tinted to match the text.
                    Image(
                        painterResource(id = R.drawable.ic_chevron_end),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(AppThemeAccessor.colors.foreground)
                    )
                }
            }
        }
    }
    // The caller's modifier is applied only to this row. The medium horizontal content padding
    // insets the first and last items from the row's edges.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = AppSpacing.medium),
        content = content
    )
}
