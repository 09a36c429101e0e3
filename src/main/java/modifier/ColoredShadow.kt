/*
 * Draws a shadow with the Android framework Paint's shadow layer, behind the composable's own
 * content.
 */
package modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Draws a blurred shadow of the given colour behind the element's bounds, moved by the offsets. */
fun Modifier.coloredShadow(
    color: Color,
    blurRadius: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
): Modifier = drawBehind {
    drawIntoCanvas { canvas ->
        val paint = Paint()
        paint.asFrameworkPaint().apply {
            // The paint is transparent, so the rectangle itself stays invisible and only its
            // shadow shows.
            this.color = Color.Transparent.toArgb()
            // Dp values become pixels at the draw scope's density. With the default blurRadius of
            // 0, setShadowLayer removes the layer, so a visible shadow needs a positive radius.
            setShadowLayer(blurRadius.toPx(), offsetX.toPx(), offsetY.toPx(), color.toArgb())
        }
        // The rectangle covers exactly the element's bounds. The shadow spreads past them by the
        // blur and the offsets.
        canvas.drawRect(0f, 0f, size.width, size.height, paint)
    }
}
