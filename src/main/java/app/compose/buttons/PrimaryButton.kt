/*
 * Wraps Material 3's Button in the theme's primaryBrand colour. While loading, the caller's
 * content is swapped for a 20 dp progress ring in the onPrimary colour with a 2 dp stroke. onClick
 * and enabled are passed on unchanged, so the button still takes taps while loading unless the
 * caller disables it.
 */
package app.compose.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme3.AppThemeAccessor

/**
 * The screen's main action: a filled button in the brand colour around the caller's content; while
 * [loading] it shows a progress indicator in place of the content.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    Button(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = AppThemeAccessor.colors.primaryBrand),
        content = if (loading) {
            { CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppThemeAccessor.colors.onPrimary, strokeWidth = 2.dp) }
        } else {
            content
        },
    )
}
