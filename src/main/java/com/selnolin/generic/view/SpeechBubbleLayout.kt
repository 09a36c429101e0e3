/*
 * Lays out children inside a rounded, filled rectangle and, when an anchor view is set, draws a
 * triangular indicator toward it. onLayout picks the indicator side by comparing anchor and bubble
 * centers on indicatorAxis and shifts children past the indicator strip. onDraw uses that same
 * side to shrink the rectangle and place the triangle, and onMeasure adds the strip on that axis.
 * Anchor and bubble x/y are compared directly, so both must share one coordinate space, as
 * siblings in one parent do. Setting anchorView moves a layout-change listener onto the new anchor
 * so that anchor moves re-run layout.
 */
package com.selnolin.generic.view

import app.ui.helpers.getThemeAttributeData
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isGone
import com.selnolin.R
import com.selnolin.generic.view.SpeechBubbleLayout.IndicatorAxis.HORIZONTAL
import com.selnolin.generic.view.SpeechBubbleLayout.IndicatorAxis.VERTICAL
import kotlin.math.max
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SpeechBubbleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Side of the bubble that carries the indicator; axis groups LEFT/RIGHT as HORIZONTAL and
     * TOP/BOTTOM as VERTICAL.
     */
    private enum class RelativePosition(val axis: IndicatorAxis) {
        LEFT(HORIZONTAL),
        TOP(VERTICAL),
        RIGHT(HORIZONTAL),
        BOTTOM(VERTICAL)
    }

    enum class IndicatorAxis {
        HORIZONTAL, VERTICAL
    }

    /**
     * The initializer skips the setter; later writes update the paint and redraw.
     */
    var backgroundTint: Int = context.getThemeAttributeData(R.attr.colorSurface)
        set(value) {
            field = value
            paint.color = value
            invalidate()
        }

    /**
     * Affects the childless size in onMeasure and the indicator's allowed range, hence a new
     * layout.
     */
    var cornerRadius: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    var anchorView: View? by AnchorViewDelegate()


    /**
     * Base length of the triangle along the side; it does not affect measurement, so a redraw
     * suffices.
     */
    var indicatorWidth: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Depth of the indicator strip, which is added to measured size and child offsets.
     */
    var indicatorHeight: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    var indicatorAxis: IndicatorAxis = VERTICAL
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Recomputed in each onLayout that has children; readAttributes sets only a starting value.
     */
    private var position: RelativePosition = DEFAULT_POSITION

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    protected override fun generateLayoutParams(params: LayoutParams): LayoutParams {
        // Non-margin params are wrapped, so every child carries MarginLayoutParams.
        return if (params !is MarginLayoutParams) MarginLayoutParams(params) else params
    }

    private fun readAttributes(attrs: AttributeSet) {
        // Read by index: 0 color, 1 corner radius, 2 axis, 3 indicator height, 4 indicator width.
        val a = context.obtainStyledAttributes(attrs, R.styleable.SpeechBubbleLayout, 0, 0)

        backgroundTint = a.getColor(0, backgroundTint)
        cornerRadius = a.getDimensionPixelSize(1, cornerRadius)
        indicatorWidth =
            a.getDimensionPixelSize(4, indicatorWidth)
        indicatorHeight =
            a.getDimensionPixelSize(3, indicatorHeight)

        // Default 1 gives VERTICAL starting at TOP; any other value gives HORIZONTAL starting at
        // LEFT.
        indicatorAxis = when (a.getInt(2, 1)) {
            1 -> {
                position = RelativePosition.TOP
                VERTICAL
            }
            else -> {
                position = RelativePosition.LEFT
                HORIZONTAL
            }
        }

        a.recycle()
    }

    private val paint = Paint().also {
        it.color = backgroundTint
    }

    private val path = Path().also {
        it.fillType = Path.FillType.EVEN_ODD
    }

    /**
     * Kept as one instance so the anchor delegate can remove it from the old anchor.
     */
    private val anchorListener = AnchorLayoutChangeListener()

    init {
        // A ViewGroup skips onDraw by default; this turns it back on.
        setWillNotDraw(false)

        // Runs after paint is initialized, which the backgroundTint setter writes to.
        if (attrs != null) {
            readAttributes(attrs)
        }
    }

    private fun drawIndicator(
        canvas: Canvas,
        position: RelativePosition,
        anchor: View
    ) {
        // The base of the indicator is kept between the rounded corners. A side shorter than twice
        // cornerRadius takes the radius as half the side, so the range is never empty.
        val anchorRelativeRange = when (position.axis) {
            HORIZONTAL -> cornerRadius.coerceAtMost(measuredHeight / 2).let { it.toFloat().rangeTo((measuredHeight - it).toFloat()) }
            VERTICAL -> cornerRadius.coerceAtMost(measuredWidth / 2).let { it.toFloat().rangeTo((measuredWidth - it).toFloat()) }
        }

        // First base corner: at the strip's inner edge on LEFT/RIGHT, or the anchor center less
        // half the width, clamped, on TOP/BOTTOM.
        val x1 = when (position) {
            RelativePosition.LEFT -> indicatorHeight.toFloat()
            RelativePosition.RIGHT -> (measuredWidth - indicatorHeight).toFloat()
            RelativePosition.TOP, RelativePosition.BOTTOM -> (anchor.centerX() - this@SpeechBubbleLayout.x - indicatorWidth / 2f).coerceIn(
                anchorRelativeRange
            )
        }

        val y1 = when (position) {
            RelativePosition.LEFT, RelativePosition.RIGHT -> (anchor.centerY() - this@SpeechBubbleLayout.y - indicatorWidth / 2f).coerceIn(
                anchorRelativeRange
            )
            RelativePosition.TOP -> indicatorHeight.toFloat()
            RelativePosition.BOTTOM -> (measuredHeight - indicatorHeight).toFloat()
        }

        val x2 = when (position.axis) {
            HORIZONTAL -> x1
            // Clamping the far corner separately narrows the base near an edge: width 200, radius
            // 16, indicatorWidth 20, anchor center 190 gives x1 180, x2 184.
            VERTICAL -> (x1 + indicatorWidth).coerceIn(anchorRelativeRange)
        }

        val y2 = when (position.axis) {
            HORIZONTAL -> (y1 + indicatorWidth).coerceIn(anchorRelativeRange)
            VERTICAL -> y1
        }

        val x3 = when (position) {
            RelativePosition.LEFT -> 0f
            RelativePosition.RIGHT -> measuredWidth.toFloat()
            // Tip sits on the outer edge at the base midpoint; e.g. anchor center 50 gives base
            // 40..60, tip (50, 0) for TOP.
            RelativePosition.TOP, RelativePosition.BOTTOM -> ((x2 - x1) / 2) + x1
        }

        val y3 = when (position) {
            RelativePosition.LEFT, RelativePosition.RIGHT -> ((y2 - y1) / 2) + y1
            RelativePosition.TOP -> 0f
            RelativePosition.BOTTOM -> measuredHeight.toFloat()
        }

        // The path is reused, so it is cleared before each indicator.
        path.reset()
        path.moveTo(x1, y1)
        path.lineTo(x2, y2)
        path.lineTo(x3, y3)
        path.close()

        canvas.drawPath(path, paint)
    }

    /**
     * x includes translation, so a moved or animated view shifts its center.
     */
    private fun View.centerX(): Float = x + measuredWidth / 2f

    private fun View.measuredWidthWithMargins(): Int =
        measuredWidth + ((layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) + ((layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)

    private fun View.measuredHeightWithMargins(): Int =
        measuredHeight + ((layoutParams as? MarginLayoutParams)?.topMargin ?: 0) + ((layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)

    private fun View.centerY(): Float = y + measuredHeight / 2f

    override fun checkLayoutParams(params: LayoutParams?): Boolean {
        return params is MarginLayoutParams
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onDraw(canvas: Canvas) {
        // The rectangle is inset by indicatorHeight only on the indicator side and only with an
        // anchor, matching onLayout.
        val left =
            if (position == RelativePosition.LEFT && anchorView != null) indicatorHeight else 0
        val top =
            if (position == RelativePosition.TOP && anchorView != null) indicatorHeight else 0
        val right =
            if (position == RelativePosition.RIGHT && anchorView != null) measuredWidth - indicatorHeight else measuredWidth
        val bottom =
            if (position == RelativePosition.BOTTOM && anchorView != null) measuredHeight - indicatorHeight else measuredHeight
        canvas.drawRoundRect(
            left.toFloat(),
            top.toFloat(),
            right.toFloat(),
            bottom.toFloat(),
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            paint
        )

        anchorView?.let {
            // Drawn after the rectangle with the same paint, so both fill as one shape.
            drawIndicator(canvas, position, it)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // With no children, position keeps its previous value.
        if (childCount <= 0) return

        position = anchorView?.let {
            when (indicatorAxis) {
                // A tie goes to RIGHT or BOTTOM.
                HORIZONTAL -> if (it.centerX() < centerX()) RelativePosition.LEFT else RelativePosition.RIGHT
                VERTICAL -> if (it.centerY() < centerY()) RelativePosition.TOP else RelativePosition.BOTTOM
            }
        } ?: DEFAULT_POSITION

        // Only left and top strips need an offset, since children are placed from the top-left.
        val left = if (position == RelativePosition.LEFT && anchorView != null) indicatorHeight + paddingLeft else paddingLeft
        val top = if (position == RelativePosition.TOP && anchorView != null) indicatorHeight + paddingTop else paddingTop
        for (child in children) {
            if (child.isGone) continue;
            val lp = child.layoutParams as? MarginLayoutParams
            val childLeft = (lp?.leftMargin ?: 0) + left
            val childTop = (lp?.topMargin ?: 0) + top
            // Every child sits at the same corner at its measured size, so visible children
            // overlap.
            child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no children, the size still leaves room for both corners on each axis, within what
        // the specs allow.
        if (childCount < 1) {
            setMeasuredDimension(
                resolveSize(max(paddingLeft, cornerRadius) + max(paddingRight, cornerRadius), widthMeasureSpec),
                resolveSize(max(paddingTop, cornerRadius) + max(paddingBottom, cornerRadius), heightMeasureSpec)
            )
            return
        }

        val measureWidth = widthMeasureSpec
        val measureHeight = heightMeasureSpec

        var maxWidth = 0
        var maxHeight = 0
        for (child in children) {
            if (child.isGone) continue
            // Children get the full parent specs with no used space, so the indicator strip is not
            // reserved during their measurement.
            measureChildWithMargins(child, measureWidth, 0, measureHeight, 0)
            maxWidth = max(maxWidth, child.measuredWidthWithMargins())
            maxHeight = max(maxHeight, child.measuredHeightWithMargins())
        }
        val measuredWidth =
            maxWidth + paddingLeft + paddingRight
        val measuredHeight =
            maxHeight + paddingTop + paddingBottom

        // The indicator strip is added only on the chosen axis and only while there is an anchor,
        // matching the checks in onLayout and onDraw. An exact spec sets the size and an at-most
        // spec caps it.
        if (anchorView == null) {
            setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec))
        } else {
            when (indicatorAxis) {
                HORIZONTAL -> setMeasuredDimension(resolveSize(measuredWidth + indicatorHeight, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec))
                VERTICAL -> setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(measuredHeight + indicatorHeight, heightMeasureSpec))
            }
        }
    }

    inner class AnchorLayoutChangeListener : OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Any change to the anchor's bounds re-runs layout to choose the side and redraw the
            // indicator.
            requestLayout()
        }
    }

    companion object {
        const val DEFAULT_INDICATOR_SIZE = 8
        /**
         * Used whenever there is no anchor.
         */
        private val DEFAULT_POSITION = RelativePosition.TOP
    }

    private inner class AnchorViewDelegate :
        ObservableProperty<View?>(null) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: View?,
            newValue: View?
        ) {
            // The listener follows the anchor, and layout is requested because measure, layout and
            // draw depend on whether one exists.
            oldValue?.removeOnLayoutChangeListener(anchorListener)
            newValue?.addOnLayoutChangeListener(anchorListener)

            requestLayout()
        }

    }
}
