/*
 * Replaces a text range with its own drawing. It draws the text with the layout's paint, then lays
 * a solid bar across it in a color and thickness resolved once from resources. getSize reports the
 * plain text width, so the range takes the same horizontal space as unstyled text. chooseHeight
 * leaves the line metrics untouched.
 */
package text.strike

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.selnolin.R

internal class StrikeThroughSpan(
    context: Context,
    @DimenRes private val thicknessRes: Int = R.dimen.pmd_1p5_80,
    @ColorRes private val strikeColorRes: Int = R.color.pmd_dark_flirt
) : ReplacementSpan(), LineHeightSpan {

    /**
     * Rounded to whole pixels. This value sets the bar's height and is also used to centre it.
     */
    private val thicknessPx = context.resources.getDimensionPixelSize(thicknessRes)
    private val color = ContextCompat.getColor(context, strikeColorRes)
    // Qualified so the span's color is used, not the Paint's own color property
    private val paint = Paint().apply { setColor(this@StrikeThroughSpan.color) }

    private fun drawStrike(canvas: Canvas, text: String, x: Float, bottom: Int, paint: Paint) {
        val trimmedText = text.trim()
        // Measured with the layout's paint so the bar matches the glyph width. Trimming keeps
        // surrounding spaces out of that width, while the bar still starts at x.
        val width = paint.measureText(trimmedText)
        // Centres the bar on half of bottom, which draw passes as line top plus line bottom:
        // a sum of 40 and thickness 2 give top 19.
        val top = (bottom - thicknessPx) / 2F
        // Uses the span's own paint rather than the parameter, so the bar takes the resource
        // color.
        canvas.drawRect(x, top, x + width, top + thicknessPx.toFloat(), this.paint)
    }

    /**
     * The empty body keeps whatever height the layout already chose for the line.
     */
    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt?
    ) {

    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // A null text draws neither the text nor the bar.
        text?.let {
            canvas.drawText(it, start, end, x, y.toFloat(), paint)
            // Passes top plus bottom so drawStrike can halve the sum to find the line's vertical
            // centre.
            drawStrike(canvas, it.subSequence(start, end).toString(), x, top + bottom, paint)
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // fm is left as given. The returned width is the unstyled text width, truncated to an int.
        return paint.measureText(text, start, end).toInt()
    }
}
