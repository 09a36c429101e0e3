/*
 * Renders a loyalty section as a title above a horizontally scrolling row of tier cards.
 * showProgramTiers emits one showTierItem per tier in the section. Each item stacks two things in
 * one Box: a header column with an SVG image, decorative stars and the tier title, and a benefit
 * card listing the tier's perks. The header reports its measured pixel height into remembered
 * state, and the card is padded down by that amount so it starts below the header. Tier colors are
 * hex strings without a leading '#', which is prepended before Android's Color.parseColor; a value
 * it cannot parse throws IllegalArgumentException during composition.
 */
package app.loyalty.instruction

import accountheader.smallStar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import loyalty.composables.loyaltyHeaderBackground
import loyalty.composables.starGradientColor
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.selnolin.R
import app.modifiers.sectionTitle
import content.LoyaltySection
import content.LoyaltyTier
import modifiers.tierItemContainer
import ui.compose.dropShadow
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor
import units.pxToDp

/**
 * Places six decorative stars around the tier image, two tinted with the tier gradient and four
 * plain. The caller's BoxScope is passed in because align is only available inside a Box. Positive
 * x offsets on TopEnd push stars right past the edge, and negative x offsets on BottomStart push
 * them left, so the stars frame the image from outside.
 */
@Composable
private fun drawBackgroundStars(boxScope: BoxScope, tier: LoyaltyTier) {
    with(boxScope) {
        val primaryColor = Color(AndroidColor.parseColor("#" + tier.primaryColor))
        val secondaryColor = Color(AndroidColor.parseColor("#" + tier.secondaryColor))
        showHighlightedStar(
            gradientStart = primaryColor,
            gradientEnd = secondaryColor,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = 30.dp, y = 8.dp)
                .size(11.dp, 10.dp)
        )

        smallStar(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = 48.dp, y = 12.dp)
                .size(7.dp, 6.dp)
        )

        smallStar(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = 40.dp, y = (-4).dp)
                .size(7.dp, 6.dp)
        )

        // These two bottom stars pass no size, so they are drawn at whatever size smallStar itself
        // applies.
        smallStar(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .offset(x = (-28).dp)
        )

        smallStar(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .offset(x = (-36).dp, y = 15.dp)
        )

        showHighlightedStar(
            gradientStart = Color(AndroidColor.parseColor("#" + tier.primaryColor)),
            gradientEnd = Color(AndroidColor.parseColor("#" + tier.secondaryColor)),
            modifier = Modifier
                .align(Alignment.BottomStart)
                .offset(x = (-18).dp, y = 15.dp)
        )
    }
}

/**
 * Builds a card with the tier description followed by one divider-and-row pair per benefit. If the
 * benefit list is empty, only the description is shown. Each row has a circular badge filled with
 * the primary color, a check mark tinted with the secondary color, and the benefit title.
 */
@Composable
private fun showBenefitCard(tier: LoyaltyTier, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its top offset is added before the card's own medium
    // padding. For example, a header of 240 px at density 2 gives 120 dp, and the card then starts
    // 120 dp plus medium spacing from the top.
    val fillModifier = modifier.padding(AppSpacing.medium).fillMaxWidth()
    val colors = CardDefaults.cardColors(containerColor = AppThemeAccessor.colors.surface)
    val shape = AppThemeAccessor.shapes.medium
    val elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)

    Card(
        modifier = fillModifier,
        shape = shape,
        colors = colors,
        elevation = elevation
    ) {
        // Заголовок
        val textStyle = AppThemeAccessor.typography.h6
        val textColor = AppThemeAccessor.colors.onSurface
        Text(
            text = tier.description,
            style = textStyle,
            color = textColor,
            modifier = Modifier.padding(AppSpacing.medium)
        )

        // Список преимуществ
        tier.benefits.forEach { adv ->
            HorizontalDivider()
            Row(
                modifier = Modifier.padding(AppSpacing.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // иконка + цвет
                Box(
                    modifier = Modifier
                        .size(18.dp)
                        .clip(CircleShape)
                        .background(Color(AndroidColor.parseColor("#" + tier.primaryColor)))
                ) {
                    // The 10 dp icon centered in the 18 dp circle leaves a 4 dp colored ring on
                    // each side.
                    val iconColor = Color(AndroidColor.parseColor("#" + tier.secondaryColor))
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                        tint = iconColor,
                        modifier = Modifier.size(10.dp).align(Alignment.Center)
                    )
                }
                val advStyle = AppThemeAccessor.typography.body1
                val advColor = AppThemeAccessor.colors.onSurface
                Text(
                    text = adv.title,
                    style = advStyle,
                    color = advColor,
                    modifier = Modifier.padding(start = AppSpacing.small)
                )
            }
        }
    }
}

/**
 * Draws the highlight drawable and colors it with a gradient from gradientStart to gradientEnd.
 * The caller's modifier comes earlier in the chain, so a size set there takes precedence over the
 * 11 by 10 dp applied here.
 */
@Composable
private fun showHighlightedStar(gradientStart: Color, gradientEnd: Color, modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.ic_star_highlight),
        contentDescription = null,
        modifier = modifier
            .size(11.dp, 10.dp)
            .starGradientColor(gradientStart, gradientEnd)
    )
}

/**
 * Public entry point. A null title renders as an empty Text, and a null item list renders an empty
 * row with no cards.
 */
@Composable
fun showProgramTiers(section: LoyaltySection, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // TITLE
        val titleText = section.title ?: ""
        val titleStyle = AppThemeAccessor.typography.h5
        val titleColor = AppThemeAccessor.colors.onSurface
        Text(
            text = titleText,
            style = titleStyle,
            color = titleColor,
            modifier = Modifier
                .padding(horizontal = AppSpacing.medium)
                .sectionTitle()
        )

        // Horizontal scroller
        val scrollState = rememberScrollState()
        // IntrinsicSize.Max makes the row as tall as its tallest tier, so each item's
        // fillMaxHeight gives all cards the same height. The horizontal padding comes after
        // horizontalScroll, so it scrolls with the content as leading and trailing insets, while
        // the top padding stays fixed outside the scroll.
        Row(
            modifier = Modifier
                .padding(top = AppSpacing.medium)
                .height(IntrinsicSize.Max)
                .horizontalScroll(scrollState)
                .padding(horizontal = AppSpacing.medium),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.medium)
        ) {
            val list = section.items ?: emptyList()
            list.forEach { tier -> showTierItem(tier) }
        }
    }
}

/**
 * Items stretch to the row height and are capped at 290 dp wide. They are clipped and given the
 * tier background before the shared container styling is applied.
 */
@Composable
private fun showTierItem(tier: LoyaltyTier, modifier: Modifier = Modifier) {
    val itemSizeDp = 290

    val itemModifier = modifier
        .fillMaxHeight()
        .widthIn(max = itemSizeDp.dp)
        .clip(AppThemeAccessor.shapes.medium)
        .background(AppThemeAccessor.colors.tierBackground)
        .tierItemContainer()

    Box(modifier = itemModifier) {
        // The height is held in pixels and starts at 0. On the first frame the benefit card
        // therefore sits at the top and overlaps the header, then it moves down after
        // onSizeChanged reports a height and triggers recomposition.
        var headerHeight by remember { mutableIntStateOf(0) }

        Column(
            modifier = modifier
                .fillMaxWidth()
                .clip(AppThemeAccessor.shapes.medium)
                .loyaltyHeaderBackground()
                .padding(bottom = AppSpacing.medium)
                .onSizeChanged { headerHeight = it.height },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The vertical padding surrounds the content area, so the stars drawn in this Box
            // align to the corners of the 60 dp image rather than to the padded bounds.
            Box(modifier = Modifier.padding(vertical = AppSpacing.large)) {
                // The SVG decoder factory lets the tier image URL point to SVG content. The drop
                // shadow is 25% black, shifted 15 dp down with a 30 dp blur.
                AsyncImage(
                    model = ImageRequest
                        .Builder(LocalContext.current)
                        .data(tier.imageUrl)
                        .decoderFactory(SvgDecoder.Factory())
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(60.dp)
                        .dropShadow(
                            color = Color.Black.copy(alpha = 0.25f),
                            blurRadius = 30.dp,
                            offsetY = 15.dp
                        )
                )

                // Passing this Box's scope lets the star helper align its stars relative to the
                // image.
                drawBackgroundStars(
                    boxScope = this,
                    tier = tier
                )
            }

            val tierNameColor = AppThemeAccessor.colors.tierName
            Text(
                text = tier.title,
                style = AppThemeAccessor.typography.h5,
                color = tierNameColor,
                modifier = Modifier.padding(bottom = AppSpacing.small)
            )
        }

        // The benefit card starts right below the measured header
        showBenefitCard(tier, Modifier.padding(top = pxToDp(headerHeight)))
    }
}
