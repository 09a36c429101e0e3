/*
 * Draws its children with a curved top edge. On every dispatchDraw it rebuilds one reused Path
 * from the current width and scaleY, clips that region out of the canvas and only then lets the
 * children draw. Because of this order, the curve follows size and scale changes without any
 * stored state. Touches are never consumed.
 */
package com.selnolin.flights.flightdetails.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import app.ui.helpers.getDimensionPixelSize
import com.selnolin.R

class AirlineInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val startOffset: Float =
        context.getDimensionPixelSize(R.dimen.dimen22).toFloat()
    private val controlOffset: Float =
        context.getDimensionPixelSize(R.dimen.dimen19).toFloat()
    private val endOffset: Float =
        context.getDimensionPixelSize(R.dimen.dimen20).toFloat()

    private val clipPath = Path()

    override fun dispatchDraw(canvas: Canvas) {
        // Control points are defined for a 375 wide reference, scale them to the actual width
        val base: Float = width / 375f
        with(clipPath) {
            reset()
            // Y values are divided by scaleY so that, after the view's vertical scale is applied,
            // each offset appears at its dimension size on screen; with scaleY 0.5, an offset of
            // 22px is placed at 44 local units.
            moveTo(0f, startOffset / scaleY)
            // With width 750, base is 2, so the control points sit at x 117 and 437 and the curve
            // ends at the top-right corner.
            cubicTo(
                base * 58.5f, controlOffset / scaleY,
                base * 218.5f, endOffset / scaleY,
                width.toFloat(), 0f)
            lineTo(width.toFloat(), 0f)
            lineTo(0f, 0f)
            lineTo(0f, startOffset / scaleY)
            close()
        }
        // The region between the curve and the top edge is removed before the children draw, so
        // nothing appears above the curve.
        canvas.clipOutPath(clipPath)
        super.dispatchDraw(canvas)
    }


    // Touches are never consumed by this layout
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

}
