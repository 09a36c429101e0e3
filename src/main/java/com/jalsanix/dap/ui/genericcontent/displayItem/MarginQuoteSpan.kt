/*
 * A quote margin drawn by Android's text layout through the LeadingMarginSpan callbacks.
 */
package com.jalsanix.dap.ui.genericcontent.displayItem

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * Draws a vertical stripe of [stripeWidth] px in [color] before each line, and leaves [gapWidth]
 * px between the stripe and the text.
 */
class MarginQuoteSpan(
    private val color: Int,
    private val stripeWidth: Int,
    private val gapWidth: Int,
) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = stripeWidth + gapWidth

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout,
    ) {
        val style = paint.style
        val paintColor = paint.color
        paint.style = Paint.Style.FILL
        paint.color = color
        // dir is -1 for right-to-left text, so the stripe runs from x towards smaller x. For
        // example, with x = 300 and a 4 px stripe, the stripe spans 300 to 296.
        canvas.drawRect(x.toFloat(), top.toFloat(), (x + dir * stripeWidth).toFloat(), bottom.toFloat(), paint)
        // The paint is shared with the text drawing, so its style and colour are restored.
        paint.style = style
        paint.color = paintColor
    }
}
