/*
 * Builds a BitmapPainter and sets its filter quality, which the constructor does not take.
 */
package painter

import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

fun createBitmapPainter(
    image: ImageBitmap,
    srcOffset: IntOffset = IntOffset.Zero,
    srcSize: IntSize = IntSize(image.width, image.height),
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
): BitmapPainter {
    // apply runs setFilterQuality on the new painter and returns that same painter.
    return BitmapPainter(image, srcOffset, srcSize).apply {
        setFilterQuality(filterQuality)
    }
}
