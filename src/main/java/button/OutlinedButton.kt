package button

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme3.AppThemeAccessor

/** A secondary action: an outlined button in the brand colour with one line of text. */
@Composable
fun OutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    androidx.compose.material3.OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        border = BorderStroke(1.dp, AppThemeAccessor.colors.primaryBrand),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = AppThemeAccessor.colors.primaryBrand),
    ) {
        Text(text = text)
    }
}
