/*
 * Slides a view in or out from one edge of its scene root by animating its translation.
 * TransitionGroup supplies the Visibility appear and disappear callbacks and relays listener
 * events. onAppear and onDisappear only choose which way the fraction runs. createSlideAnimator
 * resolves the edge and the scene size, then sets translationX or translationY on every frame.
 */
package com.selnolin.generic.transition

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues

/**
 * A [androidx.transition.Visibility] that animates the visibility of a target view by sliding it
 * in from the given `edge`, starting `sceneFraction` of the scene size away.
 */
class Slide(private val sceneFraction: Float, private val edge: Int) : TransitionGroup() {

    /**
     * Animates the fraction from 0 to 1, so the view starts sceneFraction of the scene size away
     * and ends at translation 0. The captured values are never read.
     */
    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator? {
        return createSlideAnimator(sceneRoot, view, 0F, 1F)
    }

    /**
     * Runs the fraction from 1 to 0, moving the view from translation 0 out toward the edge.
     */
    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator? {
        return createSlideAnimator(sceneRoot, view, 1F, 0F)
    }

    /**
     * LEFT and RIGHT are compared only after START and END have been resolved to absolute sides,
     * so the RTL lint is suppressed.
     */
    @SuppressLint("RtlHardcoded")
    private fun createSlideAnimator(
        parent: ViewGroup,
        target: View,
        startValue: Float,
        endValue: Float,
    ): Animator? {
        return if (startValue == endValue) {
            null
        } else {
            // Turns START or END into LEFT or RIGHT for the parent's layout direction. For
            // example, END in a right-to-left layout slides from the left.
            val absoluteGravity = Gravity.getAbsoluteGravity(edge, parent.layoutDirection)
            // The scene size is read once, when the animator is built, not on every frame.
            val height: Int = parent.height
            val width = parent.width
            ValueAnimator.ofFloat(startValue, endValue).apply {
                addUpdateListener { animation: ValueAnimator ->
                    val fraction = animation.animatedValue as Float
                    // Only the four single-edge values match. Any other edge value, such as a
                    // combined gravity, sets no translation.
                    when (absoluteGravity) {
                        Gravity.LEFT -> {
                            // Example: width 1000 and sceneFraction 0.25 give translationX -250 at
                            // fraction 0, -125 at 0.5 and 0 at 1.
                            target.translationX = -(width * (1 - fraction) * sceneFraction)
                        }
                        Gravity.RIGHT -> {
                            target.translationX = width * (1 - fraction) * sceneFraction
                        }
                        Gravity.TOP -> {
                            target.translationY = -(height * (1 - fraction) * sceneFraction)
                        }
                        Gravity.BOTTOM -> {
                            target.translationY = height * (1 - fraction) * sceneFraction
                        }
                    }
                }
            }
        }
    }

}
