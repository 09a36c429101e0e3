/*
 * A full-width Box hosts a CircularProgressIndicator in the theme's primary colour.
 */
package vehicle

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme3.AppThemeAccessor

/** A spinning progress indicator, centred across the width, shown while content loads. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    // TopCenter keeps the spinner at the top of whatever height the caller's modifier gives.
    // Without a height, the box just wraps the spinner.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
        CircularProgressIndicator(color = AppThemeAccessor.colors.primary)
    }
}
