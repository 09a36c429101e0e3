/*
 * Runs a pop-up inside the LLLocusMapsFragment's view that announces a newly loaded map, letting
 * callers theme it, show and hide it, and handle taps on it. initViewIDs must run first, because
 * every other method reads the lateinit view fields it assigns. init then makes the close icon
 * hide the pop-up, while taps on the pop-up itself go to the listener passed to
 * setNewMapLoadedPopUpClickListener.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLLocusMapsFragment

class NewMapLoadedPopUpViewController(private val llLocusMapsFragment: LLLocusMapsFragment) {

    /**
     * Root view of the pop-up; show and hide toggle its visibility.
     */
    private lateinit var llNewMapLoadedPopUp: View

    private lateinit var llNewMapLoadedMapImageView: ImageView

    private lateinit var llNewMapLoadedTextVew: TextView

    private lateinit var llNewMapLoadedCloseImageView: ImageView

    fun applyLLUITheme(llUITheme: LLUITheme) {

        // The background uses the success status color, and the map icon, text and close icon all
        // take globalPrimaryButtonText as their color.
        applyLLUIThemeToViewBackgroundColor(
            llUITheme.statusSuccessBackground,
            llNewMapLoadedPopUp
        )

        applyLLUIThemeToImageView(
            llUITheme.globalPrimaryButtonText,
            llNewMapLoadedMapImageView
        )

        applyLLUIThemeToTextView(
            llUITheme.h4Medium,
            llUITheme.globalPrimaryButtonText,
            llNewMapLoadedTextVew
        )

        applyLLUIThemeToImageView(
            llUITheme.globalPrimaryButtonText,
            llNewMapLoadedCloseImageView
        )
    }

    fun hideNewMapLoadedPopUp() {
        // GONE rather than INVISIBLE, so the hidden pop-up takes no layout space.
        llNewMapLoadedPopUp.visibility = View.GONE
    }

    fun init() {

        llNewMapLoadedCloseImageView.setOnClickListener(LLFaultTolerantClickListener {
            hideNewMapLoadedPopUp()
        })
    }

    fun initViewIDs() {
        // requireView throws IllegalStateException when the fragment has no view, so this must run
        // after the fragment's view exists.
        llNewMapLoadedPopUp = llLocusMapsFragment.requireView()
            .findViewById(R.id.llNewMapLoadedPopUp)

        llNewMapLoadedMapImageView = llLocusMapsFragment.requireView()
            .findViewById(R.id.llNewMapLoadedMapImageView)

        llNewMapLoadedTextVew = llLocusMapsFragment.requireView()
            .findViewById(R.id.llNewMapLoadedTextVew)

        llNewMapLoadedCloseImageView = llLocusMapsFragment.requireView()
            .findViewById(R.id.llNewMapLoadedCloseImageView)
    }

    fun setNewMapLoadedPopUpClickListener(newMapLoadedPopUpClickListener: LLFaultTolerantClickListener) {
        // Replaces any listener set earlier on the root view.
        llNewMapLoadedPopUp.setOnClickListener(newMapLoadedPopUpClickListener)
    }

    fun showNewMapLoadedPopUp() {
        llNewMapLoadedPopUp.visibility = View.VISIBLE
    }
}
