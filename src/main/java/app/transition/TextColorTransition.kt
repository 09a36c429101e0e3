package app.transition

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView

/**
 * A [Transition] that animates a View's text color when the View's drawable state changes.
 */
class TextColorTransition(override val tintList: ColorStateList) : DrawableStateTransition() {

    private fun applyTextColorUpdate(view: View, valueAnimator: ValueAnimator) {
        (valueAnimator.animatedValue as? Int)?.let {
            // Views that are not a TextView are left unchanged, so this transition is harmless on
            // other views.
            if (view is TextView) {
                view.setTextColor(it)
            }
        }
    }

    override fun applyAnimation(view: View, valueAnimator: ValueAnimator) =
        valueAnimator.addUpdateListener { applyTextColorUpdate(view, it) }
}
