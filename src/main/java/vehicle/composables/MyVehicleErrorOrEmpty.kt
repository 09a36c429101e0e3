/*
 * Renders a centred column of icon, title, description and an optional button, for a vehicle error
 * or empty state. The caller chooses the texts, the drawable and whether the button appears. The
 * button label comes from MyVehicleErrorOrEmptySingletons, so every call shares one stored lambda.
 */
package vehicle.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.compose.buttons.PrimaryButton
import app.modifiers.sectionTitle
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor

@Composable
fun MyVehicleErrorOrEmpty(
    title: String,
    description: String,
    icon: Int,
    primaryButton: Boolean,
    modifier: Modifier = Modifier,
    onButtonClick: (() -> Unit)? = null
) {
    Column(
        modifier = modifier
            .padding(horizontal = AppSpacing.spacingLg24)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so accessibility services treat the image as decorative and
        // skip it.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.padding(bottom = AppSpacing.spacingXl32)
        )
        Text(
            text = title,
            modifier = Modifier.padding(bottom = AppSpacing.spacingXs).sectionTitle(),
            color = AppThemeAccessor.colors.textPrimary,
            style = AppThemeAccessor.typography.title
        )
        Text(
            text = description,
            color = AppThemeAccessor.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppThemeAccessor.typography.body
        )
        // With primaryButton false, no button is composed and onButtonClick is ignored. With it
        // true but onButtonClick null, a tap does nothing because of the safe call.
        if (primaryButton) {
            PrimaryButton(
                onClick = { onButtonClick?.invoke() },
                modifier = Modifier.padding(top = AppSpacing.spacingMd16),
                content = MyVehicleErrorOrEmptySingletons.getPrimaryButtonLambda()
            )
        }
    }
}
