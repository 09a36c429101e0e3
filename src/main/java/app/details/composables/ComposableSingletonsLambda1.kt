/*
 * Defines the label content for a text button: a Text showing the imperial setting string in the
 * theme's button typography and action text colour.
 */
package app.details.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme3.AppThemeAccessor
import com.selnolin.R

/**
 * Label content of the vehicle details text button.
 */
object ComposableSingletonsLambda1 {
    /**
     * The string and theme values are read during composition, so the label follows the current
     * locale and theme; the RowScope receiver lets it run directly as a button's row content.
     */
    val segControlLabels: @Composable RowScope.() -> Unit =
        {
            val text = stringResource(id = R.string.more_settings_imperial)
            val typography = AppThemeAccessor.typography
            val style = typography.button
            val colors = AppThemeAccessor.colors
            val color = colors.actionText
            Text(
                text = text,
                modifier = Modifier,
                style = style,
                color = color
            )
        }
}
