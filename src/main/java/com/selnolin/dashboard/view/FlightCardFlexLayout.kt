/*
 * Arranges children in left-to-right rows, wrapping to a new row once the running width would
 * exceed the width inside the padding. onMeasure measures every visible child, splits them into
 * rows, takes its height from the tallest child of each row, and sets the gravity of LinearLayout
 * children by their position in the row. onLayout splits the children again using the measured
 * width and stacks the rows from the top padding down. In a row of two or more, the last child is
 * pinned to the end edge, and the first may be given up to half of the space the other children
 * leave.
 */
package com.selnolin.dashboard.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import app.ui.helpers.getDimensionPixelSize
import com.selnolin.R

internal class FlightCardFlexLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Gap counted after each child but the last when splitting rows, and between children when
     * placing them.
     */
    private val spacing = context.getDimensionPixelSize(R.dimen.view_margin_small)

    /**
     * Children always carry MarginLayoutParams, because the outer-size helpers and layoutRow read
     * margins from them.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    override fun generateDefaultLayoutParams(): LayoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return when (p) {
            !is MarginLayoutParams -> MarginLayoutParams(p)
            else -> p
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        // Nothing to place when there are no children.
        if (childCount <= 0) return
        // Rows are rebuilt from measuredWidth, so they match those computed in onMeasure only if
        // widths and visibility have not changed in between.
        val rows = splitIntoRows(getMaxAvailableWidth())
        var nextRowTop = paddingTop
        rows.forEach { row ->
            layoutRow(rowTop = nextRowTop, row = row)
            // A row is as tall as its tallest child including margins; an empty row adds 0.
            nextRowTop += row.maxOfOrNull {
                it.getOuterHeight()
            } ?: 0
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no children, the size is just the padding.
        if (childCount < 1) return setMeasuredDimension(paddingLeft + paddingRight, paddingTop + paddingBottom)

        children.filter {
            it.visibility != GONE
        }.forEach {
            // No used width or height is passed, so each child is measured against the full parent
            // spec.
            measureChildWithMargins(it, widthMeasureSpec, 0, heightMeasureSpec, 0)
        }
        val rows = splitIntoRows(availableWidth(getMeasureSize(widthMeasureSpec)))
        rows.setRowsMeasuredSize(widthMeasureSpec)
        rows.applyRowGravity()
    }

    // Aligns the content of each card by its position in the row: first to the start, last to the end, others centered.
    private fun List<List<View>>.applyRowGravity() {
        forEach { row ->
            row.forEachIndexed { index, view ->
                (view as? LinearLayout)?.gravity = when (index) {
                    0 -> Gravity.START
                    row.lastIndex -> Gravity.END
                    else -> Gravity.CENTER_HORIZONTAL
                }
            }
        }
    }

    private fun getMaxAvailableWidth(): Int {
        return availableWidth(measuredWidth)
    }

    private fun getMeasureSize(measureSpec: Int) = MeasureSpec.getSize(measureSpec)

    /**
     * Width is the spec size whatever its mode; height is padding plus the sum of each row's
     * largest outer height, e.g. rows of heights [40, 50] and [30] give 80 plus padding.
     */
    private fun List<List<View>>.setRowsMeasuredSize(widthSpec: Int) {
        setMeasuredDimension(
            getMeasureSize(widthSpec),
            paddingTop + paddingBottom + fold(0) { acc, curr ->
                acc + curr.fold(curr.firstOrNull()?.getOuterHeight() ?: 0) { currentRowHeight, view ->
                    val newHeight = view.getOuterHeight()
                    when (currentRowHeight < newHeight) {
                        true -> newHeight
                        false -> currentRowHeight
                    }
                }
            }
        )
    }

    /**
     * Measured height plus vertical margins, or the bare measured height when the params carry no
     * margins.
     */
    private fun View.getOuterHeight(): Int {
        val params = layoutParams as? MarginLayoutParams ?: return measuredHeight
        return measuredHeight + params.topMargin + params.bottomMargin
    }

    /**
     * Measured width plus horizontal margins, or the bare measured width when the params carry no
     * margins.
     */
    private fun View.getOuterWidth(): Int {
        val params = layoutParams as? MarginLayoutParams ?: return measuredWidth
        return measuredWidth + params.leftMargin + params.rightMargin
    }

    // The last view of a row is pinned to the end edge; the first view takes up to half of the space left by the others.
    private fun layoutRow(rowTop: Int, row: List<View>) {
        val contentEndLeft = measuredWidth - paddingRight
        // Width of every child after the first, without margins, plus the spacing between them; a
        // one-child row gives minus spacing, which is never used because that child is placed at
        // the start.
        val restChildTotalWidth = row.drop(1).sumOf {
            it.measuredWidth
        } + (spacing * (row.drop(1).size - 1))

        // Half of the width left beside the others, e.g. 300 available and 100 used gives mid 150.
        val mid = (getMaxAvailableWidth() - restChildTotalWidth) / 2
        var nextContentStartLeft = paddingLeft

        row.forEachIndexed { index, view ->
            if (view.visibility != GONE) {
                val layoutParams: MarginLayoutParams? = (view.layoutParams as? MarginLayoutParams)
                val viewTop = rowTop + (layoutParams?.topMargin.orDefault())
                // The index > 0 check keeps a lone child at the start instead of pinning it to the
                // end.
                val viewLeft = if (index > 0 && index == row.lastIndex)
                    contentEndLeft - view.measuredWidth - (layoutParams?.rightMargin.orDefault())
                else nextContentStartLeft + (layoutParams?.leftMargin.orDefault())
                view.layout(viewLeft, viewTop, viewLeft + view.measuredWidth, viewTop + view.measuredHeight)

                nextContentStartLeft += when {
                    // If the first child plus spacing fits within mid, the next child starts mid
                    // pixels from the left padding, so with mid 150 and a first child 80 wide it
                    // starts at 150.
                    index == 0 && view.getOuterWidth() + spacing <= mid -> mid
                    else -> view.getOuterWidth() + spacing
                }
            }
        }
    }

    private fun splitIntoRows(maxWidth: Int): List<List<View>> {
        val children = children.toList()
        var rowIndex = 0
        var totalRowWidth = 0
        val rows = mutableListOf(mutableListOf<View>())
        children.forEachIndexed { index, view ->
            if (view.visibility != GONE) {
                // Only the last child counts no trailing spacing.
                val outerWidth = when (index) {
                    children.lastIndex -> view.getOuterWidth()
                    else -> view.getOuterWidth() + spacing
                }
                totalRowWidth += outerWidth
                when {
                    // An overflowing child opens a new row and resets the running width to its
                    // own. Example: maxWidth 300, spacing 8, three 100-wide children give 108,
                    // 216, then 316, so the rows are [a, b] and [c]. If the first visible child is
                    // already too wide, row 0 stays empty.
                    totalRowWidth > maxWidth -> rows.add(++rowIndex, mutableListOf(view)).also {
                        totalRowWidth = outerWidth
                    }
                    else -> rows[rowIndex].add(view)
                }
            }
        }
        return rows
    }

    /**
     * Returns default when the receiver is null.
     */
    private fun Int?.orDefault(default: Int = 0) = when (this) {
        null -> default
        else -> this
    }

    /**
     * Width inside the horizontal padding.
     */
    private fun availableWidth(totalWidth: Int) = totalWidth - paddingLeft - paddingRight
}
