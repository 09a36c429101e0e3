/*
 * The same brand-coloured Material 3 Button as PrimaryButton for a plain text label, with no
 * loading state. The label is the button's only content and takes the Button's default text style.
 */
package app.compose.buttons

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme3.AppThemeAccessor

/** The screen's main action: a filled button in the brand colour with one line of text. */
@Composable
fun PrimaryButtonWithText(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Button(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = AppThemeAccessor.colors.primaryBrand),
    ) {
        Text(text = text)
    }
}
