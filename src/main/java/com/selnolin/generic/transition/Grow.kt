package com.selnolin.generic.transition

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues

/**
 * A [androidx.transition.Visibility] that animates the visibility of a target view by growing
 * from 0% to 100% along the given [axis].
 */
class Grow(private val axis: Axis) : TransitionGroup() {

    /** The dimension to grow in. */
    enum class Axis {
        X, Y
    }

    /**
     * Reads the size captured for the current axis. A null values or a missing entry gives 0, so
     * the clip never opens.
     */
    private fun getSizeForAxis(values: TransitionValues?): Int {
        if (values == null) return 0
        return when (axis) {
            Axis.X -> values.values[KEY_WIDTH] as? Int ?: 0
            Axis.Y -> values.values[KEY_HEIGHT] as? Int ?: 0
        }
    }

    /**
     * Start and end values both get sizes. An appearing view reads its size from endValues,
     * since it may have had no size at the start.
     */
    override fun captureStartValues(transitionValues: TransitionValues) {
        super.captureStartValues(transitionValues)
        captureSizes(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        super.captureEndValues(transitionValues)
        captureSizes(transitionValues)
    }

    private fun captureSizes(transitionValues: TransitionValues) {
        transitionValues.values[KEY_HEIGHT] = transitionValues.view.height
        transitionValues.values[KEY_WIDTH] = transitionValues.view.width
    }

    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator? {
        // Without end values there is no captured size, so no animator is made.
        if (endValues == null) return null
        return createGrowAnimator(endValues, view, 0F, 1F)
    }

    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator? {
        if (startValues == null) return null
        return createGrowAnimator(startValues, view, 1F, 0F)
    }

    private fun createGrowAnimator(
        values: TransitionValues,
        target: View,
        startValue: Float,
        endValue: Float,
    ): Animator? {
        val size = getSizeForAxis(values)
        // Equal endpoints would animate nothing, so no animator is returned.
        return if (startValue == endValue) {
            null
        } else {
            ValueAnimator.ofFloat(startValue, endValue).apply {
                addUpdateListener { animation: ValueAnimator ->
                    val fraction = animation.animatedValue as Float
                    when (axis) {
                        // The clip grows from the top-left corner. For example, size 200 at
                        // fraction 0.25 gives a clip 50 wide.
                        Axis.X -> target.clipBounds =
                            Rect(0, 0, (size * fraction).toInt(), target.bottom)
                        Axis.Y -> target.clipBounds =
                            Rect(0, 0, target.width, (size * fraction).toInt())
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Package-qualified keys keep these entries apart from other transitions' values in the
         * shared map.
         */
        private const val KEY_WIDTH = "com.selnolin.generic.transition:grow_transition:width"
        private const val KEY_HEIGHT = "com.selnolin.generic.transition:grow_transition:height"
    }
}
