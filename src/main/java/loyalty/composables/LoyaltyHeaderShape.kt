/*
 * Supplies a Shape whose outline spans the full width and has a curved bottom. The path starts at
 * the top-right corner, runs down the right edge to 56dp above the bottom, curves left to the left
 * edge, then returns to the top-left corner, and filling the outline closes it along the top.
 */
package loyalty.composables

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.ui.compose.toPx

class LoyaltyHeaderShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        return Outline.Generic(
            Path()
                .run {
                    // For a 200dp-tall shape the right edge ends at 144dp and the curve ends 27dp
                    // lower, at 171dp on the left edge, so the left side stops 29dp above the
                    // bottom.
                    val heightOffset = 56.dp.toPx(density)
                    val adjuestedHeight = size.height - heightOffset

                    apply {
                        moveTo(size.width, 0f)
                        lineTo(size.width, adjuestedHeight)
                        // Curved bottom edge, drawn from the right side towards the left side.
                        relativeCubicTo(
                            dx1 = -size.width * 0.43f,
                            dy1 = 56.4.dp.toPx(density),
                            dx2 = -size.width * 0.85f,
                            dy2 = 38.17.dp.toPx(density),
                            dx3 = -size.width,
                            dy3 = 27.dp.toPx(density)
                        )
                        lineTo(0f, 0f)
                    }
                }
        )
    }
}
