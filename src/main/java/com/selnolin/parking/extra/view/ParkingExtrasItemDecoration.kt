/*
 * Sets the spacing for the extras grid. applyOffsets checks each model's type: headers get a top
 * gap unless they are first, options get gutters that depend on their column, and any other model
 * gets no offset. getSpanSize counts headers as two spans and options as one.
 */
package com.selnolin.parking.extra.view

import com.airbnb.epoxy.EpoxyModel
import com.selnolin.R
import app.ui.common.EpoxySpacingDecoration
import app.ui.helpers.getDimensionPixelSize
import res.ParkingExtrasOptionModel

class ParkingExtrasItemDecoration() : EpoxySpacingDecoration() {

    companion object Companion

    // Headers take two spans, options one
    override fun getSpanSize(item: EpoxyModel<*>): Int {
        return if (item is ParkingExtrasHeaderModel) 2 else 1
    }

    override fun applyOffsets(
        outRect: android.graphics.Rect,
        item: EpoxyModel<*>,
        absolutePosition: Int,
        relativePosition: Int,
        spanSize: Int,
        totalSpan: Int,
        view: android.view.View
    ) {
        when {
            // Only the first header, at absolute position 0, sits flush with the top. Every later
            // header gets a size8 gap above it to separate the sections.
            item is ParkingExtrasHeaderModel -> setHeaderOffsets(outRect, absolutePosition, view)
            item is ParkingExtrasOptionModel -> setOptionOffsets(outRect, relativePosition, view)
            else -> outRect.setEmpty()
        }
    }

    private fun setHeaderOffsets(outRect: android.graphics.Rect, position: Int, view: android.view.View) {
        val context = view.context
        if (position != 0) {
            val offset = context.getDimensionPixelSize(R.dimen.size8)
            outRect.set(0, offset, 0, 0)
        } else {
            outRect.setEmpty()
        }
    }

    private fun setOptionOffsets(outRect: android.graphics.Rect, relativePosition: Int, view: android.view.View) {
        val context = view.context
        val margin = context.getDimensionPixelSize(R.dimen.size2)
        // Even relative positions count as the left column and odd ones as the right column.
        val index = relativePosition % 2

        // With a margin of 8, a left option gets (0, 8, 4, 0) and a right option gets (4, 8, 0,
        // 0). The two halves add up to one full margin between the columns, and the outer edges
        // stay flush.
        outRect.set(
            if (index == 0) 0 else margin / 2,
            margin,
            if (index == 1) 0 else margin / 2,
            0
        )
    }
}
