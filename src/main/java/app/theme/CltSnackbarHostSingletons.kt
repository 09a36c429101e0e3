/*
 * Draws the snackbars shown by a Material SnackbarHost. The stored lambda passes each SnackbarData
 * to renderSnackbar, which picks the container and content colors; the nested content class then
 * places an optional icon beside the message. Styling comes from CltSnackBarVisuals when the
 * data's visuals are of that type. Other visuals, or a style with null fields, fall back to the
 * SnackbarDefaults colors and show no icon.
 */
package app.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.theme3.AppThemeAccessor
import ui.compose.CltSnackBarVisuals

/**
 * Snackbar renderer that applies the colors and icon of [CltSnackBarVisuals] when present,
 * falling back to the Material snackbar defaults.
 */
internal object CltSnackbarHostSingletons {
    /**
     * Kept as a val, so every host that uses it shares one lambda instance as its snackbar slot.
     */
    val snackbarHostLambda: @Composable (SnackbarData) -> Unit = { data -> CltSnackbarHostLambda.renderSnackbar(data) }

    object CltSnackbarHostLambda {
        @Composable
        fun renderSnackbar(data: SnackbarData) {
            // The safe cast gives null for plain visuals, so each color lookup below falls back to
            // its Material default on its own.
            val customVisuals = data.visuals as? CltSnackBarVisuals
            val style = customVisuals?.style
            val containerColor = style?.backgroundColorRes?.let { colorResource(it) } ?: SnackbarDefaults.color
            val contentColor = style?.foregroundColorRes?.let { colorResource(it) } ?: SnackbarDefaults.contentColor
            Snackbar(
                shape = RectangleShape,
                containerColor = containerColor,
                contentColor = contentColor,
            ) {
                // The content reads the style again from the same data instead of receiving it
                // from here.
                SnackbarContentLambda(data).renderSnackbarContent()
            }
        }

        class SnackbarContentLambda(private val data: SnackbarData) {
            @Composable
            fun renderSnackbarContent() {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val customVisuals = data.visuals as? CltSnackBarVisuals
                    val style = customVisuals?.style
                    val iconResId = style?.iconRes

                    // With no icon resource the message starts at the row's edge; with one, the
                    // icon gets spacingXs (8.dp) of end padding before the text.
                    if (iconResId != null) {
                        Image(
                            painterResource(iconResId), null,
                            Modifier.padding(end = AppSpacing.spacingXs)
                        )
                    }

                    Text(
                        text = data.visuals.message,
                        modifier = Modifier.fillMaxWidth(),
                        style = AppThemeAccessor.typography.bodyStyle,
                    )
                }
            }
        }
    }
}
