/*
 * Renders the tappable loyalty greeting chip: a tier icon loaded from a URL, then a one-line
 * greeting. The same greetingType drives two parallel when branches. One picks the string resource
 * and its first argument, and the other picks a solid theme color or a gradient brush. A new
 * LoyaltyGreetingType value therefore has to be added to both branches.
 */
package r7

import coil.request.ImageRequest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme.AppSpacing
import app.theme.LoyaltyBrushes
import app.theme3.AppThemeAccessor
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import com.selnolin.dalrator.loyalty.greeting.model.LoyaltyGreetingType
import com.selnolin.R
import com.selnolin.user.model.LoyaltyTier

/**
 * points is passed unchanged as the second format argument, so the caller must supply it already
 * formatted. When enabled is false the chip still shows, but onClick does not fire.
 */
@Composable
internal fun LoyaltyGreetingContent(
    greetingType: LoyaltyGreetingType,
    firstName: String,
    points: String,
    tier: LoyaltyTier,
    tierIconUrl: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val greetingText =
        when (greetingType) {
            LoyaltyGreetingType.Name ->
                stringResource(
                    id = R.string.home_loyalt_greeting_header_pointtext,
                    firstName,
                    points,
                )

            // This branch formats with tier.name in place of firstName, while points stays in the
            // same argument position.
            LoyaltyGreetingType.Tier ->
                stringResource(
                    id = R.string.home_loyalt_tier_header_pointtext,
                    tier.name,
                    points,
                )
        }

    val shape = AppThemeAccessor.shapes.chip
    val backgroundModifier =
        when (greetingType) {
            LoyaltyGreetingType.Name ->
                Modifier.background(
                    color = AppThemeAccessor.colors.greetingBackground,
                    shape = AppThemeAccessor.shapes.chip,
                )

            // The gradient branch passes no shape, so its rounded outline comes only from the
            // clip(shape) earlier in the Row modifier chain.
            LoyaltyGreetingType.Tier ->
                Modifier.background(
                    brush = LoyaltyBrushes.createLoyaltyGradientBrush(),
                )
        }

    // Clip comes first so the click ripple and the background stay inside the chip shape. Padding
    // comes last, so it insets the content without shrinking the clickable or painted area.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            modifier
                .clip(shape)
                .clickable(
                    enabled = enabled,
                    role = Role.Button,
                    onClick = onClick,
                ).then(backgroundModifier)
                .padding(
                    horizontal = AppSpacing.spacingXs,
                    vertical = AppSpacing.spacingXxxs,
                ),
    ) {
        val context = LocalContext.current
        // size(20.dp) comes before the end padding, so the padding is taken out of the 20 dp box.
        // The drawn icon is therefore narrower than 20 dp, and that padding forms the gap to the
        // text.
        AsyncImage(
            model =
                ImageRequest
                    .Builder(context)
                    .data(tierIconUrl)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
            contentDescription = null,
            modifier =
                Modifier
                    .size(20.dp)
                    .padding(end = AppSpacing.spacingXs),
        )
        Text(
            text = greetingText,
            color = AppThemeAccessor.colors.greetingContent,
            style = AppThemeAccessor.typography.greetingLabel,
        )
    }
}
