/*
 * Spacing decoration in which quick tiles get span size 1 and every other model gets 2. Margins
 * are placed only around quick tiles, and all other items get an empty offset.
 */
package app.ui.bindings

import android.graphics.Rect
import android.view.View
import app.ui.common.EpoxySpacingDecoration
import app.ui.helpers.getDimensionPixelSize
import com.airbnb.epoxy.EpoxyModel
import com.selnolin.R

class QuickTileItemDecoration : EpoxySpacingDecoration() {

    override fun getSpanSize(item: EpoxyModel<*>): Int {
        return if (QuickTileChecker.isQuickTile(item)) {
            1
        } else {
            2
        }
    }

    override fun applyOffsets(
        outRect: Rect,
        item: EpoxyModel<*>,
        absolutePosition: Int,
        relativePosition: Int,
        spanSize: Int,
        totalSpan: Int,
        view: View
    ) {
        if (QuickTileChecker.isQuickTile(item)) {
            applyQuickTileOffsets(outRect, relativePosition, view)
        } else {
            outRect.setEmpty()
        }
    }

    private fun applyQuickTileOffsets(
        outRect: Rect,
        relativePosition: Int,
        view: View
    ) {
        val margin = view.context.getDimensionPixelSize(R.dimen.spacing_folding_size)
        // Odd relative positions get half the margin on the left, and even ones get half on the
        // right, so two neighbouring tiles share one full margin. With margin 16, position 0 gets
        // left 16 and right 8, and position 1 gets left 8 and right 16.
        val left = if (relativePosition % 2 == 1) margin / 2 else margin
        val top = margin
        val right = if (relativePosition % 2 == 0) margin / 2 else margin
        val bottom = 0
        outRect.set(left, top, right, bottom)
    }

    companion object
}
