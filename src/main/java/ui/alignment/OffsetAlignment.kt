/*
 * Wraps any Compose Alignment and shifts its result by a constant pixel offset.
 */
package ui.alignment

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/** [alignment] moved by a fixed [offset] in pixels. */
class OffsetAlignment(
    private val alignment: Alignment,
    private val offset: IntOffset,
) : Alignment {
    /**
     * The inner alignment runs first, then the offset is added as is. For example, TopCenter for
     * width 100 in 300 gives (100, 0), and offset (8, 4) makes (108, 4).
     */
    override fun align(size: IntSize, space: IntSize, layoutDirection: LayoutDirection): IntOffset =
        alignment.align(size, space, layoutDirection) + offset
}
