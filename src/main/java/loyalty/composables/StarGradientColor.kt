/*
 * Recolors a composable's drawn pixels with a diagonal gradient from primaryColor to
 * neutralDarkColor, keeping the content's own outline and alpha. The content must be drawn first
 * because SrcAtop paints the gradient only where pixels already exist in the layer.
 */
package loyalty.composables

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer

fun Modifier.starGradientColor(
    primaryColor: Color,
    neutralDarkColor: Color,
) = composed {
    // Offscreen layer so the gradient only tints the already drawn content.
    this
        .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        .drawWithCache {
            onDrawWithContent {
                drawContent()
                // On a 100 by 100 element the gradient runs from (20, 20) to (70, 70); points
                // before or past those ends take the end colors.
                drawRect(
                    brush = Brush.linearGradient(
                        colors = listOf(primaryColor, neutralDarkColor),
                        start = Offset(size.width * 0.2f, size.height * 0.2f),
                        end = Offset(size.width * 0.7f, size.height * 0.7f),
                    ),
                    blendMode = BlendMode.SrcAtop,
                )
            }
        }
}
