package app.transition

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View

/**
 * A [Transition] that animates a View's background tint color when the View's drawable state
 * changes.
 */
class BackgroundTintTransition(override val tintList: ColorStateList) : DrawableStateTransition() {

    private fun applyTintUpdate(view: View, valueAnimator: ValueAnimator) {
        (valueAnimator.animatedValue as? Int)?.let {
            // Each frame replaces the whole tint list with one color, so every state shows the
            // animated color.
            view.backgroundTintList = ColorStateList.valueOf(it)
        }
    }

    /**
     * ofArgb produces Int values, and the safe cast skips any frame that does not carry one.
     */
    override fun applyAnimation(view: View, valueAnimator: ValueAnimator) =
        valueAnimator.addUpdateListener { applyTintUpdate(view, it) }
}
