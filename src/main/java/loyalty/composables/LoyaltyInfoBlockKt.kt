/*
 * Renders a loyalty summary card in Jetpack Compose from a Resource that carries LoyaltyInfo or a
 * Throwable. LoyaltyInfoBlock draws the shadowed, clipped card container and hands the resource to
 * ResourceContent, with a lambda that renders NormalState from the loaded info. NormalState lays
 * out an icon and title row, a stacked progress bar sized by the info's fractions, and an optional
 * description with coloured highlights. ErrorState and LoadingState reuse the same row-plus-bar
 * layout, showing a message or shimmering placeholders instead.
 */
@file:JvmName("LoyaltyInfoBlockKt")

package loyalty.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppSpacing
import app.theme.LoyaltyBrushes
import app.theme3.AppThemeAccessor
import com.valentinilk.shimmer.a_2
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import loyalty.model.LoyaltyInfo
import resource.Resource
import resource.ui.ResourceContent
import text.compose.resolveText
import ui.compose.addSpanStyle
import ui.compose.coloredShadow
import ui.modifiers.cardModifier

@Composable
fun LoyaltyInfoBlock(
    state: Resource<LoyaltyInfo, Throwable>,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here. The outer padding comes before the shadow, so the shadow sits
    // inside the margin. The clip comes before the background, so the background follows the card
    // shape. The inner padding comes last, so the background also fills the padded area. The card
    // is at least 128.dp tall whatever the content.
    Column(
        modifier = modifier
            .padding(top = AppSpacing.extraLarge)
            .padding(horizontal = AppSpacing.large)
            .fillMaxWidth()
            .coloredShadow(
                color = Color.Black.copy(alpha = 0.1f),
                blurRadius = 10.dp,
                offsetY = 4.dp
            )
            .clip(AppThemeAccessor.shapes.card)
            .background(AppThemeAccessor.colors.cardBackground)
            .cardModifier()
            .heightIn(min = 128.dp)
            .padding(AppSpacing.medium)
    ) {
        // Only the content lambda for loaded data is passed; it receives the LoyaltyInfo held by
        // state.
        ResourceContent(state) { info ->
            NormalState(info)
        }
    }
}

@Composable
private fun ErrorState(modifier: Modifier = Modifier) {
    Column(modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(2131231352), contentDescription = null)
            Text(
                text = stringResource(2132018002),
                modifier = Modifier.padding(start = AppSpacing.small),
                style = AppThemeAccessor.typography.body
            )
        }
        // Empty track with the same top padding, 8.dp height and shape as the normal progress bar,
        // so the card keeps its layout.
        Spacer(
            Modifier
                .padding(top = AppSpacing.medium)
                .fillMaxWidth()
                .height(8.dp)
                .background(AppThemeAccessor.colors.trackColor, AppThemeAccessor.shapes.progressBar)
        )
    }
}

@Composable
private fun LoadingState(modifier: Modifier = Modifier) {
    Column(modifier) {
        // One shimmer instance is shared by both placeholders so they animate together.
        val shimmer = rememberShimmer(a_2.c_2)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(2131231370), contentDescription = null)
            // Placeholder for the title while loading
            Spacer(
                Modifier
                    .padding(start = AppSpacing.small)
                    .shimmer(shimmer)
                    .size(129.dp, 27.dp)
                    .background(AppThemeAccessor.colors.trackColor, RoundedCornerShape(5.dp))
            )
        }
        // Shimmer is applied before size and background, so the shimmer effect covers the whole
        // bar-shaped placeholder.
        Spacer(
            Modifier
                .padding(top = AppSpacing.medium)
                .shimmer(shimmer)
                .fillMaxWidth()
                .height(8.dp)
                .background(AppThemeAccessor.colors.trackColor, AppThemeAccessor.shapes.progressBar)
        )
    }
}

@Composable
private fun NormalState(info: LoyaltyInfo, modifier: Modifier = Modifier) {
    Column(modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(2131231370), contentDescription = null)
            Text(
                text = resolveText(info.title),
                modifier = Modifier.padding(start = AppSpacing.small),
                style = AppThemeAccessor.typography.title.copy(fontSize = 24.sp)
            )
            // A null subtitle adds nothing to the row; otherwise it sits after the title in the
            // same row.
            info.subtitle?.let { subtitle ->
                Text(
                    text = resolveText(subtitle),
                    modifier = Modifier.padding(AppSpacing.extraSmall),
                    color = AppThemeAccessor.colors.secondaryTextColor,
                    style = AppThemeAccessor.typography.caption
                )
            }
        }
        // Progress bar: track, progress and brush-filled secondary progress stacked
        Box(
            Modifier
                .padding(top = AppSpacing.medium)
                .height(8.dp)
        ) {
            // Box stacks its children in order, so this full-width track is drawn first and ends
            // up underneath the fills.
            Spacer(
                Modifier
                    .fillMaxSize()
                    .background(AppThemeAccessor.colors.trackColor, AppThemeAccessor.shapes.progressBar)
            )
            // Width is a fraction of the bar: a progress of 0.4 on a 300.dp bar gives a 120.dp
            // fill.
            Spacer(
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(info.progress)
                    .background(AppThemeAccessor.colors.progressColor, AppThemeAccessor.shapes.progressBar)
            )
            // Drawn last, on top. If secondaryProgress is at least progress, this brush fill fully
            // covers the plain progress fill.
            Spacer(
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(info.secondaryProgress)
                    .background(LoyaltyBrushes.progressBrush, AppThemeAccessor.shapes.progressBar)
            )
        }
        // With no description, nothing is shown below the bar.
        info.description?.let { description ->
            val descriptionText = resolveText(description)
            val annotatedDescription = buildAnnotatedString {
                append(descriptionText)
                // Colour every highlighted part of the description
                for (highlight in info.highlights) {
                    val highlightText = resolveText(highlight)
                    // indexOf finds only the first occurrence, so a repeated phrase is coloured
                    // once. For example, with the description "Earn 50 points" and the highlight
                    // "50", the span covers indices 5 to 7.
                    addSpanStyle(
                        SpanStyle(color = AppThemeAccessor.colors.highlightColor),
                        descriptionText.indexOf(highlightText),
                        descriptionText.indexOf(highlightText) + highlightText.length
                    )
                }
            }
            // The secondary colour applies to the whole text, and the highlight spans override it
            // on their ranges.
            Text(
                text = annotatedDescription,
                modifier = Modifier.padding(top = AppSpacing.medium),
                color = AppThemeAccessor.colors.secondaryTextColor,
                style = AppThemeAccessor.typography.caption
            )
        }
    }
}
