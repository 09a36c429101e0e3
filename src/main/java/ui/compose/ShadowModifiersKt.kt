/*
 * Modifier helpers. applyIf chains a modifier only when a condition holds. dropShadow paints a
 * rounded, optionally blurred rectangle behind the content, which is drawn over it as a shadow.
 */
package ui.compose

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public fun Modifier.applyIf(
    condition: Boolean,
    modifier: Modifier.() -> Modifier
): Modifier {
    return if (condition) this.modifier() else this
}

public fun Modifier.dropShadow(
    color: Color = Color.Black,
    borderRadius: Dp = 0.dp,
    blurRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp,
) = drawBehind {

    val shadowColor = color.toArgb()

    this.drawIntoCanvas {

        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()

        // The shadow rectangle is the content bounds grown by spread on every side and then
        // shifted by the offsets. For example, 100x50 px with spread 4 and offsetY 2 gives left
        // -4, top -2, right 104 and bottom 56.
        val spreadPx = spread.toPx()
        val leftPx = -spreadPx + offsetX.toPx()
        val topPx = -spreadPx + offsetY.toPx()
        val rightPx = this.size.width + spreadPx + offsetX.toPx()
        val bottomPx = this.size.height + spreadPx + offsetY.toPx()


        // A zero blur radius skips the mask filter and leaves a hard-edged shadow.
        if (blurRadius != 0.dp) {
            frameworkPaint.maskFilter = BlurMaskFilter(
                blurRadius.toPx(),
                BlurMaskFilter.Blur.NORMAL
            )
        }

        // The color is set on the framework paint that backs the Compose paint passed to
        // drawRoundRect.
        frameworkPaint.color = shadowColor

        it.drawRoundRect(
            left = leftPx,
            top = topPx,
            right = rightPx,
            bottom = bottomPx,
            radiusX = borderRadius.toPx(),
            radiusY = borderRadius.toPx(),
            paint
        )
    }
}
