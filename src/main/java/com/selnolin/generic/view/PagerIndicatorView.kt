/*
 * Draws a row of page dots for a ViewPager2, showing at most maxIndicators at once with the
 * selected dot tinted. attachToRecyclerView registers a page callback and an adapter observer.
 * Scroll callbacks store the position and offset, push the offset into five ValueAnimators as a
 * fraction, and invalidate. None of these animators is started here; onDraw reads their
 * animatedValue to pick the tints, dot sizes and sliding shift. When there are more pages than
 * slots, a window of dots slides to keep the selected dot near the middle, and the edge dots
 * shrink. Property setters rebuild the animators that depend on them and request a layout or a
 * redraw.
 */
package com.selnolin.generic.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.viewext.applyAttributes
import com.selnolin.R
import app.ui.helpers.getColorCompat
import app.ui.helpers.getDimensionPixelSize
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class PagerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Full dot diameter and also the slot width, since every dot is centered in a slot this wide.
     * The offset and size animators use this value, so both are rebuilt.
     */
    var normalIndicatorSize = context.getDimensionPixelSize(R.dimen.heading_default_margin_bottom)
        set(value) {
            field = value

            resetOffsetAnimator()
            resetSizeAnimators()
            requestLayout()
        }

    var smallIndicatorSize = context.getDimensionPixelSize(R.dimen.hero_area_text_margin_bottom)
        set(value) {
            field = value

            resetSizeAnimators()
            requestLayout()
        }

    /**
     * Gap between slots. One slot step equals normalIndicatorSize + itemSpacing.
     */
    var itemSpacing = context.getDimensionPixelSize(R.dimen.screen_horizontal_margin)
        set(value) {
            field = value

            resetOffsetAnimator()
            requestLayout()
        }

    /**
     * ofArgb captures the colors when it is created, so changing a tint rebuilds both tint
     * animators.
     */
    var unselectedTint = context.getColorCompat(R.color.radio_stroke)
        set(value) {
            field = value

            resetColorAnimators()
            invalidate()
        }

    var selectedTint = context.getColorCompat(R.color.cltBlueSelection)
        set(value) {
            field = value

            resetColorAnimators()
            invalidate()
        }

    /**
     * Number of slots drawn. The middle slot index is maxIndicators / 2, which is 2 for the
     * default of 5.
     */
    var maxIndicators: Int = 5
        set(value) {
            field = value

            requestLayout()
        }

    /**
     * With fewer pages than this, the view measures to its padding only and draws nothing. With
     * the default of 2, a single page hides the dots.
     */
    var minIndicators: Int = 2
        set(value) {
            field = value

            requestLayout()
        }


    /**
     * Eases the curve, so animatedValue after setCurrentFraction follows FastOutSlowIn rather than
     * moving linearly.
     */
    private fun applyInterpolator(animator: ValueAnimator): ValueAnimator {
        animator.interpolator = FastOutSlowInInterpolator()
        return animator
    }

    // Number of pages in the attached adapter
    private var currentPage: Int = 0
    /**
     * Page at or to the left of the current scroll position, as reported by ViewPager2.
     */
    private var selectedPosition: Int = 0
    /**
     * Scroll progress from 0 toward the next page. For example, 0.25 means a quarter of the way
     * there.
     */
    private var positionOffset: Float = 0f

    /**
     * The selected dot runs at fraction 1 - offset and the next dot at fraction offset. At offset
     * 0.25 that gives fractions 0.75 and 0.25, so the tint crossfades between them.
     */
    private var currentTintAnimator =
        applyInterpolator(
            ValueAnimator.ofArgb(unselectedTint, selectedTint)
        )
    private var nextTintAnimator =
        applyInterpolator(
            ValueAnimator.ofArgb(unselectedTint, selectedTint)
        )

    /**
     * Slides the row left by 0 up to one slot step, applied only while isShifting is true.
     */
    private var offsetAnimator =
        applyInterpolator(
            ValueAnimator.ofInt(
                0, normalIndicatorSize + itemSpacing
            )
        )
    /**
     * Shrinks the dot leaving the window and grows the dot entering it as the offset goes from 0
     * to 1.
     */
    private var shrinkAnimator =
        applyInterpolator(
            ValueAnimator.ofInt(normalIndicatorSize, smallIndicatorSize)
        )
    private var growAnimator =
        applyInterpolator(
            ValueAnimator.ofInt(smallIndicatorSize, normalIndicatorSize)
        )

    private val paint = Paint()

    /**
     * Kept as a single instance so the same object can be unregistered on detach.
     */
    private val pageChangeListener = PageChangeListener()
    private var adapterObserver: AdapterObserver? = null
    private var recyclerView: ViewPager2? = null

    init {
        applyAttributes(attrs)
    }

    private fun getMiddleIndicatorIndex(): Int {
        return maxIndicators / 2
    }

    private fun drawIndicator(
        canvas: Canvas,
        startFromX: Int,
        size: Int,
        @ColorInt tint: Int
    ) {
        paint.color = tint

        // Centers the dot vertically in the canvas and horizontally within its slot. For example,
        // slot start 10, slot width 8 and size 4 give x = 12.
        val yOffset = (canvas.height - size).toFloat() / 2f
        val xOffset = startFromX + (normalIndicatorSize - size).toFloat() / 2f

        canvas.drawOval(
            xOffset,
            paddingTop + yOffset,
            xOffset + size,
            paddingTop + yOffset + size,
            paint
        )
    }

    /**
     * Requires more than maxIndicators - 2 pages, which is more than 3 by default. The first page
     * shows no shrunk leading dot.
     */
    private fun isLeadingEdge() =
        (currentPage > maxIndicators - 2) && (selectedPosition != 0)

    private fun isTrailingEdge() =
        (currentPage > maxIndicators - 2) && (selectedPosition < currentPage - 2)

    /**
     * True only mid-scroll while the window is sliding. With 10 pages and 5 slots, that holds for
     * selected positions 2 through 6.
     */
    private fun isShifting(): Boolean {
        return (currentPage > maxIndicators) && (selectedPosition >= getMiddleIndicatorIndex()) &&
                (selectedPosition < (currentPage - getMiddleIndicatorIndex()) - 1)
                && (positionOffset > 0f && positionOffset < 1f)
    }

    /**
     * The new animators are set to the current offset, so the next draw matches the scroll
     * position without waiting for a callback.
     */
    private fun resetColorAnimators() {
        currentTintAnimator = ValueAnimator.ofArgb(unselectedTint, selectedTint)
        nextTintAnimator = ValueAnimator.ofArgb(unselectedTint, selectedTint)
        currentTintAnimator.setCurrentFraction(1 - positionOffset)
        nextTintAnimator.setCurrentFraction(positionOffset)
    }

    private fun resetOffsetAnimator() {
        offsetAnimator = ValueAnimator.ofInt(normalIndicatorSize + itemSpacing)
        offsetAnimator.setCurrentFraction(positionOffset)
    }

    private fun resetSizeAnimators() {
        growAnimator = ValueAnimator.ofInt(smallIndicatorSize, normalIndicatorSize)
        shrinkAnimator = ValueAnimator.ofInt(normalIndicatorSize, smallIndicatorSize)
        growAnimator.setCurrentFraction(positionOffset)
        shrinkAnimator.setCurrentFraction(positionOffset)
    }

    /**
     * Detaches any previous pager first, then requires an adapter, otherwise it throws
     * IllegalStateException. The page count is read once here and afterwards kept current by the
     * observer.
     */
    fun attachToRecyclerView(pager: ViewPager2) {
        detachFromRecyclerView()
        this.recyclerView = pager
        pager.registerOnPageChangeCallback(pageChangeListener)
        val adapter = pager.adapter
            ?: throw IllegalStateException("Set an adapter on the recyclerView first!!!")
        adapterObserver = AdapterObserver(adapter).also {
            pager.adapter?.registerAdapterDataObserver(it)
        }
        currentPage = adapter.itemCount
        requestLayout()
    }

    /**
     * Also safe to call when nothing is attached. The observer is unregistered from the pager's
     * current adapter.
     */
    fun detachFromRecyclerView() {
        recyclerView?.unregisterOnPageChangeCallback(pageChangeListener)
        adapterObserver?.let {
            recyclerView?.adapter?.unregisterAdapterDataObserver(it)
        }
        adapterObserver = null
        recyclerView = null
    }

    override fun onDraw(canvas: Canvas) {
        if (currentPage < minIndicators) return

        // Number of dots to draw. While shifting, one extra dot is drawn so the incoming dot
        // slides into view. Otherwise the count is min(pages, maxIndicators), for example 5 of 10
        // pages, or 6 mid-slide.
        val endIndex = if (isShifting()) maxIndicators + 1 else currentPage.coerceAtMost(maxIndicators)
        val shift = if (isShifting()) offsetAnimator.animatedValue as Int else 0

        var xOffset = paddingLeft - shift

        // First visible indicator, keeping the selected one in the middle once there are more pages than indicators
        val startIndex = when {
            currentPage < maxIndicators -> 0
            selectedPosition <= getMiddleIndicatorIndex() -> 0
            selectedPosition < currentPage - getMiddleIndicatorIndex() -> {
                selectedPosition - getMiddleIndicatorIndex()
            }
            else -> currentPage - maxIndicators
        }

        // Exclusive end. Start 2 with 5 dots draws positions 2 through 6.
        val lastIndex = startIndex + endIndex

        for (position in startIndex until lastIndex) {
            val color = when (position) {
                selectedPosition -> currentTintAnimator.animatedValue as Int
                selectedPosition + 1 -> nextTintAnimator.animatedValue as Int
                else -> unselectedTint
            }

            // With at most maxIndicators - 2 pages, all dots are full size. Otherwise the first
            // and last slots sit small or animate at the edges, and the second and second-to-last
            // slots animate while the window slides.
            val dotSize = when {
                currentPage <= maxIndicators - 2 -> normalIndicatorSize
                position == startIndex && isLeadingEdge() -> smallIndicatorSize
                position == startIndex && selectedPosition == 0  -> {
                    shrinkAnimator.animatedValue as Int
                }
                position == startIndex + 1 && isShifting()  -> {
                    shrinkAnimator.animatedValue as Int
                }

                position == lastIndex - 2 && isShifting()   -> {
                    growAnimator.animatedValue as Int
                }
                position == lastIndex - 1 && isTrailingEdge() -> smallIndicatorSize
                position == lastIndex - 1 &&  selectedPosition == currentPage - 2 -> {
                    growAnimator.animatedValue as Int
                }
                else -> normalIndicatorSize
            }

            drawIndicator(canvas, xOffset, dotSize, color)
            xOffset += normalIndicatorSize + itemSpacing
        }
    }

    /**
     * Ignores the measure specs. Width is padding + itemSpacing × (n - 1) + size × n, so 5 dots of
     * 8 with spacing 16 give 104 plus padding.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (currentPage < minIndicators) {
            setMeasuredDimension(paddingLeft + paddingRight, paddingTop + paddingBottom)
            return
        }

        val displayed = currentPage.coerceAtMost(maxIndicators)

        val minWidth = paddingLeft + paddingRight + itemSpacing * (displayed - 1) +
                normalIndicatorSize * displayed
        val minHeight = paddingTop + paddingBottom + normalIndicatorSize

        setMeasuredDimension(minWidth, minHeight)
    }

    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {

        /**
         * Every animator follows the same offset. At 0.3, the current tint is at fraction 0.7 and
         * the shift, grow and shrink animators are at 0.3.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            selectedPosition = position

            currentTintAnimator.setCurrentFraction(1 - positionOffset)
            nextTintAnimator.setCurrentFraction(positionOffset)
            offsetAnimator.setCurrentFraction(positionOffset)
            growAnimator.setCurrentFraction(positionOffset)
            shrinkAnimator.setCurrentFraction(positionOffset)

            this@PagerIndicatorView.positionOffset = positionOffset
            invalidate()
        }

        /**
         * Updates only the position, leaving the offset and animators as the last scroll set them.
         */
        override fun onPageSelected(position: Int) {
            selectedPosition = position
            invalidate()
        }
    }

    /**
     * Inserts and removes recount the whole adapter. Item changes and moves keep the base class's
     * handlers, since they leave the count unchanged.
     */
    inner class AdapterObserver(
        private val adapter: RecyclerView.Adapter<*>
    ) : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            currentPage = adapter.itemCount
            requestLayout()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            onChanged()
        }
    }

    companion object
}
