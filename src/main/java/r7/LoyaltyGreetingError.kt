/*
 * Shows the non-interactive failure state of the loyalty greeting chip: a bundled error icon
 * beside a fixed error message. It uses the same chip shape, padding and text color as the loaded
 * chip. It also makes the same greetingType choice between the solid theme color and the loyalty
 * gradient, so the outline and background match. Unlike the loaded chip, it has no click handling
 * or enabled flag.
 */
package r7

import app.theme.AppSpacing
import app.theme.LoyaltyBrushes
import app.theme3.AppThemeAccessor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.selnolin.dalrator.loyalty.greeting.model.LoyaltyGreetingType
import com.selnolin.R

@Composable
internal fun LoyaltyGreetingError(
    greetingType: LoyaltyGreetingType,
    modifier: Modifier = Modifier,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            modifier
                .clip(AppThemeAccessor.shapes.chip)
                .then(
                    when (greetingType) {
                        // The solid color is drawn without its own shape, so the rounded corners
                        // come from the clip applied just above.
                        LoyaltyGreetingType.Name ->
                            Modifier
                                .background(AppThemeAccessor.colors.greetingBackground)

                        LoyaltyGreetingType.Tier ->
                            Modifier.background(
                                brush = LoyaltyBrushes.createLoyaltyGradientBrush(),
                            )
                    },
                ).padding(
                    horizontal = AppSpacing.spacingXs,
                    vertical = AppSpacing.spacingXxxs,
                ),
    ) {
        // The end padding sits inside the 20 dp size, so the icon is drawn smaller than 20 dp and
        // the padding supplies the gap before the text.
        Image(
            painter = painterResource(id = R.drawable.ic_error),
            contentDescription = null,
            modifier =
                Modifier
                    .size(size = 20.dp)
                    .padding(end = AppSpacing.spacingXs),
        )
        // The message comes from a single fixed string resource, so it does not vary with
        // greetingType.
        Text(
            text =
                stringResource(
                    id = R.string.home_loyalty_header_error_text,
                ),
            color = AppThemeAccessor.colors.greetingContent,
            style = AppThemeAccessor.typography.greetingErrorLabel,
        )
    }
}
