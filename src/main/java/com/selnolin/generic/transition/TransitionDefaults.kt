/*
 * Provides TransitionSet extension helpers, each of which builds one child transition, lets an
 * optional config lambda adjust it, then adds it to the set. One more helper sets shared timing.
 * Because config runs before addTransition, anything it sets is already in place when the child
 * joins the set.
 */
package com.selnolin.generic.transition

import android.content.res.ColorStateList
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.TransitionSet
import app.transition.BackgroundTintTransition
import app.transition.NoMoveTransition
import app.transition.TextColorTransition
import app.transition.TransitionListenerSet

object TransitionDefaults {
    
    /**
     * Makes all children run together for 300 ms, using a FastOutSlowInInterpolator.
     */
    fun TransitionSet.addDefaultTiming()
    {
        // On a TransitionSet, this duration is also applied by androidx to child transitions,
        // whether they were added before or after.
        duration = 300L
        ordering = TransitionSet.ORDERING_TOGETHER
        interpolator = FastOutSlowInInterpolator()
    }
    
    /**
     * Passing null adds the NoMoveTransition unconfigured. Unlike addFadeTransition and addSlide,
     * config has no default value, so callers must pass it.
     */
    fun TransitionSet.addChangeBounds(config: (NoMoveTransition.() -> Unit)?)
    {
        val changeBounds = NoMoveTransition()
        config?.invoke(changeBounds)
        this.addTransition(changeBounds)
    }
    
    fun TransitionSet.addFadeTransition(config: (TransitionListenerSet.() -> Unit)? = null)
    {
        // 3 fades both in and out
        val transition = TransitionListenerSet(3)
        config?.invoke(transition)
        this.addTransition(transition)
    }
    
    fun TransitionSet.addGrow(axis: Grow.Axis, config: (Grow.() -> Unit)?)
    {
        val transition = Grow(axis)
        config?.invoke(transition)
        this.addTransition(transition)
    }
    
    /**
     * The fraction and edge go straight to Slide, where the fraction scales the scene size to give
     * the starting offset.
     */
    fun TransitionSet.addSlide(fraction: Float, edge: Int, config: (Slide.() -> Unit)? = null)
    {
        val transition = Slide(fraction, edge)
        config?.invoke(transition)
        this.addTransition(transition)
    }
    
    fun TransitionSet.addColorTransition(colorStateList: ColorStateList, config: (TextColorTransition.() -> Unit)?)
    {
        val transition = TextColorTransition(colorStateList)
        config?.invoke(transition)
        this.addTransition(transition)
    }

    fun TransitionSet.addColorStateChange(colorStateList: ColorStateList, config: (BackgroundTintTransition.() -> Unit)?)
    {
        val transition = BackgroundTintTransition(colorStateList)
        config?.invoke(transition)
        this.addTransition(transition)
    }
    
}
