/*
 * Controls a popup on the maps fragment's view that announces a new map: it finds the views,
 * themes them, slides the popup in from above and hides it. initViewIDs must run first, because
 * every other method reads the lateinit view fields it assigns. init then wires the close button
 * to hide the popup, and callers attach their own click handler to the popup body.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.Paint
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLLocusMapsFragment

class NewMapAvailablePopUpViewController(private val llLocusMapsFragment: LLLocusMapsFragment) {
    /**
     * These four fields are assigned only in initViewIDs; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var llNewMapAvailableMapImageView: ImageView
    private lateinit var llNewMapAvailableTextVew: TextView
    private lateinit var llNewMapAvailableCloseImageView: ImageView
    private lateinit var llNewMapAvailablePopUp: View
    /**
     * Moves X from 0 to 0 and Y from -1 to 0, in units of the view's own size. A 100 px tall popup
     * slides down 100 px, from one height above its place into its place.
     */
    val animation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0F,
        Animation.RELATIVE_TO_SELF, 0F,
        Animation.RELATIVE_TO_SELF, -1F,
        Animation.RELATIVE_TO_SELF, 0F
    )

    /**
     * Runs at construction, after the animation property exists: 600 ms with deceleration, so the
     * slide starts fast and eases into place.
     */
    init {
        animation.duration = 600
        animation.interpolator = DecelerateInterpolator()
    }


    fun init() {
        llNewMapAvailableCloseImageView.setOnClickListener(
            LLFaultTolerantClickListener {
                hideNewMapAvailablePopUp()
            }
        )
    }

    /**
     * The popup is made visible before the animation starts so that the slide is drawn, and each
     * call replays the single shared animation.
     */
    fun showNewMapAvailablePopUp() {
        llNewMapAvailablePopUp.visibility = View.VISIBLE
        llNewMapAvailablePopUp.startAnimation(animation)
    }

    fun hideNewMapAvailablePopUp() {
        // Hides the popup at once with no exit animation, and GONE also removes it from layout.
        llNewMapAvailablePopUp.visibility = View.GONE
    }

    fun initViewIDs() {
        // requireView throws IllegalStateException when the fragment has no view, so call this
        // only while that view exists.
        llNewMapAvailablePopUp = llLocusMapsFragment.requireView().findViewById(R.id.llNewMapAvailablePopUp)
        llNewMapAvailableMapImageView = llLocusMapsFragment.requireView().findViewById(R.id.llNewMapAvailableMapImageView)
        llNewMapAvailableTextVew = llLocusMapsFragment.requireView().findViewById(R.id.llNewMapAvailableTextVew)
        llNewMapAvailableCloseImageView = llLocusMapsFragment.requireView().findViewById(R.id.llNewMapAvailableCloseImageView)
    }

    fun applyLLUITheme(llUITheme: LLUITheme) {
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalPrimary, llNewMapAvailablePopUp)
        applyLLUIThemeToImageView(llUITheme.globalPrimaryButtonText, llNewMapAvailableMapImageView)
        // OR adds the underline and keeps the other paint flags, so repeating it changes nothing.
        llNewMapAvailableTextVew.paintFlags = llNewMapAvailableTextVew.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        applyLLUIThemeToTextView(llUITheme.h4Medium, llUITheme.globalPrimaryButtonText, llNewMapAvailableTextVew)
        applyLLUIThemeToImageView(llUITheme.globalPrimaryButtonText, llNewMapAvailableCloseImageView)
    }

    fun setNewMapAvailablePopUpClickListener(newMapAvailablePopUpClickListener: LLFaultTolerantClickListener) {
        llNewMapAvailablePopUp.setOnClickListener(
            newMapAvailablePopUpClickListener
        )
    }
}
