/*
 * Builds the loyalty gradient brush from two colour resources.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import com.selnolin.R

object LoyaltyBrushes {
    @Composable
    fun createLoyaltyGradientBrush(): Brush {
        // colorResource only works inside composition, which is why the function must be called
        // from a composable.
        val startColor = colorResource(
            R.color.colorButtonActiveGradientStart,
        )

        val endColor = colorResource(
            R.color.colorButtonActiveGradientEnd,
        )

        // An end of Offset.Infinite stretches the gradient diagonally to the far corner of
        // whatever area it paints.
        val brush = Brush.linearGradient(
            listOf(
                startColor,
                endColor
            ),
            start = Offset.Zero,
            end = Offset.Infinite,
        )

        return brush
    }
}
