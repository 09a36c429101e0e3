/*
 * Animates a color taken from a ColorStateList when a view's drawable state differs between the
 * start and end of a transition. Both capture hooks store the view's drawable-state array under
 * one key. createAnimator resolves each array to a color through tintList and builds an ARGB
 * ValueAnimator only when the two colors differ. Subclasses apply each animated color to the view
 * through applyAnimation.
 */
package app.transition

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues

/**
 * A [Transition] that animates ColorState values (e.g. TextColor or BackgroundTint) when the View's
 * DrawableState changes.
 */
abstract class DrawableStateTransition : Transition() {

    /**
     * A state array that matches no entry in this list resolves to its default color.
     */
    abstract val tintList: ColorStateList

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureDrawableState(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureDrawableState(transitionValues)
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator? {
        // A view with only a start capture or only an end capture, such as one appearing or
        // disappearing, gets no animator.
        if (startValues == null || endValues == null) {
            return null
        }

        val startState = startValues.values[DRAWABLE_STATE_KEY] as? IntArray ?: return null
        val startTextColor = tintList.getColorForState(startState, tintList.defaultColor)
        val endState = endValues.values[DRAWABLE_STATE_KEY] as? IntArray ?: return null
        val endTextColor = tintList.getColorForState(endState, tintList.defaultColor)

        // When both states map to the same color, for example two states sharing one entry, no
        // animator is returned and nothing runs.
        if (startTextColor != endTextColor) {
            val valueAnimator = ValueAnimator.ofArgb(startTextColor, endTextColor)
            // The subclass attaches its update listener to the end view before the framework
            // starts the animator.
            applyAnimation(endValues.view, valueAnimator)
            return valueAnimator
        }
        return null
    }

    private fun captureDrawableState(transitionValues: TransitionValues) {
        transitionValues.values[DRAWABLE_STATE_KEY] = transitionValues.view.drawableState
    }

    /**
     * Implementations add an update listener that applies each animated ARGB Int to the view.
     */
    abstract fun applyAnimation(view: View, valueAnimator: ValueAnimator)

    companion object {
        private const val DRAWABLE_STATE_KEY =
            "com.selnolin.generic.transition:drawable_state_transition:drawable_state"
    }
}
