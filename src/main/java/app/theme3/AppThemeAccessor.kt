/*
 * Reads the current theme values from the composition locals; these getters only work inside
 * composable code.
 */
package app.theme3

import androidx.compose.runtime.Composable

internal object AppThemeAccessor {

    val colors @Composable get() = LocalColors.current
    val typography @Composable get() = LocalTypography.current
    val shapes @Composable get() = LocalShapes.current
}
