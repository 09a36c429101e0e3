/*
 * Fills the space it is given and centres its two children both ways. What retrying does is left
 * to the caller through onRetry.
 */
package feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor
import com.selnolin.R

/**
 * A failed load: the error message with a button that asks for the data again.
 */
@Composable
fun ErrorView(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    // spacedBy with CenterVertically both puts AppSpacing.medium between the children and centres
    // the group vertically.
    Column(
        modifier = modifier.fillMaxSize().padding(AppSpacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.medium, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The onSurface colour keeps the message readable on the theme's surface, while the
        // button's label takes the button's own colours.
        Text(text = stringResource(R.string.something_went_wrong), color = AppThemeAccessor.colors.onSurface)
        Button(onClick = onRetry) {
            Text(text = stringResource(R.string.retry))
        }
    }
}
