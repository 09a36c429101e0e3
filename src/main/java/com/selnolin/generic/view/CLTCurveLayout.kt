package com.selnolin.generic.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import app.ui.helpers.getDimensionPixelSize
import com.selnolin.R

/**
 * This curve layout clips its children to a shape with a curved bottom edge. It extends [FrameLayout] and
 * clips the canvas in [dispatchDraw].
 */
class CLTCurveLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Distance from the bottom of the view to the point where the curve ends on the right side.
     * The horizontal control points are scaled from a target width of 375.
     */
    private val curveBottomMargin = context.getDimensionPixelSize(R.dimen.flightcapCurveBottomMargin).toFloat()

    /***** LEFT CONTROLS *****/
    private val curveStartY = context.getDimensionPixelSize(R.dimen.flightcapCurveStartY).toFloat()
    /**
     * Vertical control offsets are measured from heightOffset, like the curve's end point.
     */
    private val curveControlY1 = context.getDimensionPixelSize(R.dimen.flightcapCurveControlY1).toFloat()

    /***** RIGHT CONTROLS *****/
    private val curveControlY2 = context.getDimensionPixelSize(R.dimen.flightcapCurveControlY2).toFloat()

    /**
     * Reused on each draw and reset at the start, so no new Path is created per frame.
     */
    private val clipPath = Path()

    override fun dispatchDraw(canvas: Canvas) {
        // For example, a height of 400 and a bottom margin of 40 give 360, where the curve ends on
        // the right edge.
        val heightOffset = height - curveBottomMargin
        // Control points were laid out for a width of 375. At width 750 the ratio is 2, so the x
        // controls are 2 * 58.5 = 117 and 2 * 218.5 = 437.
        val ratio = width / 375f
        clipPath.apply {
            reset()
            moveTo(0f, heightOffset + curveStartY)
            cubicTo(
                ratio * (145f - 34f - 52.5f),
                heightOffset + curveControlY1,
                ratio * 218.5f,
                heightOffset + curveControlY2,
                width.toFloat(),
                heightOffset.toFloat()
            )
            lineTo(width.toFloat(), 0f)
            lineTo(0f, 0f)
            lineTo(0f, curveStartY)
            close()
        }

        // Clipping happens before children draw, so every child is cut to the curved shape.
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
    }

    /**
     * Returning false lets touches fall through to the views behind this layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touch events are never consumed, so they reach the views behind this layout.
        return false
    }
}
