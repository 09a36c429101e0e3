/*
 * A constraint-layout strip with an icon, body text and a call-to-action button, all shown or
 * hidden together. showContent and hideContent each start a delayed transition on the parent
 * before changing the children's visibility, then start another on this view. The parent is cast
 * without a check, so the view must already sit inside a ViewGroup when either method is called.
 */
package com.selnolin.generic.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.transitions.addDefaultTransitions
import app.transitions.transitionSet
import app.viewext.applyAttributes
import com.selnolin.databinding.ViewSnackbarItemBinding

class CLTSnackBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated and attached to this layout, so the icon, body and call to action are its children.
     */
    private val binding: ViewSnackbarItemBinding = ViewSnackbarItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(attrs)
    }


    /**
     * Use [showContent] to add icon, text and action to the view.
     */
    fun showContent(@DrawableRes iconDrawable: Int?, @StringRes text: Int, @StringRes callToActionText: Int, callToAction: () -> Unit) {
        // Fixed settings for the transition: sequential ordering, the default duration and no
        // excluded views.
        val together = false
        val transitionDuration: Long? = null
        val excludedViews = emptyList<View>()
        // It must start before the visibility changes so it records the layout as it was. It
        // throws if the parent is null or not a ViewGroup.
        TransitionManager.beginDelayedTransition(parent as ViewGroup, transitionSet {
            setOrdering(if (together) TransitionSet.ORDERING_TOGETHER else TransitionSet.ORDERING_SEQUENTIAL)
            transitionDuration?.let { setDuration(it) }
            excludedViews.forEach { excludeTarget(it, true) }
            addDefaultTransitions()
        })
        // With a null icon the view is set to GONE, so the constraints close the space it used.
        if (iconDrawable != null) {
            binding.icon.setImageDrawable(resources.getDrawable(iconDrawable))
            binding.icon.visibility = View.VISIBLE
        } else {
            binding.icon.visibility = View.GONE
        }
        binding.body.text = context.getString(text)
        binding.body.visibility = View.VISIBLE
        with(binding.callToAction) {
            this.text = context.getString(callToActionText)
            // Each call replaces the previous click action, so only the latest callToAction runs.
            setOnClickListener {
                callToAction.invoke()
            }
            visibility = View.VISIBLE
        }

        TransitionManager.beginDelayedTransition(this)
    }

    /**
     * Use [hideContent] to remove icon, text and action from the view.
     */
    fun hideContent() {
        val together = false
        val transitionDuration: Long? = null
        val excludedViews = emptyList<View>()
        TransitionManager.beginDelayedTransition(parent as ViewGroup, transitionSet {
            setOrdering(if (together) TransitionSet.ORDERING_TOGETHER else TransitionSet.ORDERING_SEQUENTIAL)
            transitionDuration?.let { setDuration(it) }
            excludedViews.forEach { excludeTarget(it, true) }
            addDefaultTransitions()
        })
        // GONE removes the views from the layout, but the call-to-action click listener is still
        // set.
        binding.icon.visibility = View.GONE
        binding.body.visibility = View.GONE
        binding.callToAction.visibility = View.GONE

        TransitionManager.beginDelayedTransition(this)
    }
}
