/*
 * Connects left swipes on credit-card rows of an Epoxy list to a card callback and draws feedback
 * while a row is being swiped. The constructor loads a drawable, a paint colour and two dimensions
 * from the list's resources and theme. It then registers the inner SwipeHandler with
 * EpoxyTouchHelper, so the list must already have its context when this object is built. While a
 * row is partly swiped, SwipeHandler fills the row's bounds with a rounded rectangle, draws the
 * circular_border drawable at its right edge and fades the row. When the swipe completes, it
 * passes the model's creditCard to onViewSwiped.
 */
package app.payment.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.ui.model.SelectableItem
import res.CreditCardBindingModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyTouchHelper
import com.selnolin.R
import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel
import kotlin.math.abs

/**
 * Attaches swipe handling for CreditCardBindingModel rows to the given list as soon as it is
 * constructed. Each swipe passes the row's card to onViewSwiped.
 */
class CreditCardSwipeCallback(
    private val recyclerView: EpoxyRecyclerView,
    onViewSwiped: ((SelectableItem<CreditCardUIModel>) -> Unit)?
) {

    /**
     * Read at the moment a swipe completes rather than captured, so a new value set inside this
     * class applies to later swipes; when null, nothing is notified.
     */
    var onViewSwiped = onViewSwiped
        private set

    private val context: Context
        get() = recyclerView.context

    private val resources: Resources
        get() = recyclerView.resources

    private val background: Drawable?
    private val paint: Paint
    val cornerRadius: Float
    val iconMargin: Int

    init {
        // The result may be null, and drawDeleteIcon then draws no icon.
        background = ResourcesCompat.getDrawable(resources, R.drawable.circular_border, context.theme)
        paint = Paint()
        paint.color = resources.getColor(R.color.dark_sky_blue, context.theme)
        cornerRadius = resources.getDimensionPixelSize(R.dimen.default_corner_radius).toFloat()
        iconMargin = resources.getDimensionPixelSize(R.dimen.default_small_margin)
        // Runs last so every field SwipeHandler reads is already set; only left swipes on
        // CreditCardBindingModel rows are handled.
        EpoxyTouchHelper.initSwiping(recyclerView)
            .left()
            .withTarget(CreditCardBindingModel::class.java)
            .andCallbacks(SwipeHandler())
    }

    private inner class SwipeHandler : EpoxyTouchHelper.SwipeCallbacks<CreditCardBindingModel>() {

        private fun drawRoundBackground(
            c: Canvas,
            itemView: View,
            paint: Paint = this@CreditCardSwipeCallback.paint
        ) {
            c.drawRoundRect(
                itemView.left.toFloat(),
                itemView.top.toFloat(),
                itemView.right.toFloat(),
                itemView.bottom.toFloat(),
                cornerRadius,
                cornerRadius,
                paint
            )
        }

        private fun drawDeleteIcon(c: Canvas, itemView: View) {
            if (background != null) {
                // Centres the drawable vertically: a 100px row with a 40px-high drawable gives
                // 30px above and below it.
                val iconVerticalMargin = (itemView.height - background.intrinsicHeight) / 2
                background.setBounds(
                    itemView.right - background.intrinsicWidth - iconMargin,
                    itemView.top + iconVerticalMargin,
                    itemView.right - iconMargin,
                    itemView.bottom - iconVerticalMargin
                )
                background.draw(c)
            }
        }

        override fun onSwipeCompleted(model: CreditCardBindingModel, itemView: View, position: Int, direction: Int) {
            onViewSwiped?.invoke(model.creditCard)
        }

        override fun onSwipeProgressChanged(model: CreditCardBindingModel, itemView: View, swipeProgress: Float, canvas: Canvas) {
            // Only while the item is partly swiped to the left
            if (swipeProgress > -1f && swipeProgress < 0) {
                drawRoundBackground(canvas, itemView)
                drawDeleteIcon(canvas, itemView)
                // Fades linearly from 1 toward 0.5, so progress -0.5 gives alpha 0.75.
                itemView.alpha = 1 - abs(swipeProgress) / 2
            }
            super.onSwipeProgressChanged(model, itemView, swipeProgress, canvas)
        }
    }
}
