/*
 * Wraps the my-location button of the maps fragment: it looks up the button's three views, wires
 * clicks, toggles visibility and restyles the button from the theme. initViewIDs must run once the
 * fragment's view exists and before any other method, since the lateinit views are otherwise
 * unset. The follow-me flag and the last theme are kept so that a change of mode can reapply the
 * theme with the right icon colour.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.widget.ImageView
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLLocusMapsFragment

/**
 * The button that makes the map follow the user's location; it shows whether follow-me mode is
 * on. Its views are looked up once the fragment's view exists.
 */
class MyLocationButtonViewController(private val llLocusMapsFragment: LLLocusMapsFragment) {

    private lateinit var llMyLocationButton: View
    private lateinit var llMyLocationButtonBackground: View
    private lateinit var llMyLocationButtonImageView: ImageView
    private var llUITheme: LLUITheme? = null
    private var isFollowMeMode = false

    fun initViewIDs() {
        val view = llLocusMapsFragment.requireView()
        llMyLocationButton = view.findViewById(R.id.llMyLocationButton)
        llMyLocationButtonBackground = view.findViewById(R.id.llMyLocationButtonBackground)
        llMyLocationButtonImageView = view.findViewById(R.id.llMyLocationButtonImageView)
    }

    fun setMyLocationClickListener(clickListener: LLFaultTolerantClickListener) {
        llMyLocationButton.setOnClickListener(clickListener)
        // Both the container and the icon get the listener, so a tap on either triggers it.
        llMyLocationButtonImageView.setOnClickListener(clickListener)
    }

    fun showMyLocationButton() {
        llMyLocationButton.visibility = View.VISIBLE
    }

    fun hideMyLocationButton() {
        llMyLocationButton.visibility = View.GONE
    }

    /**
     * The button is drawn in the primary colour while the map follows the user.
     */
    fun setMyLocationStateBasedOnFollowMeMode(followMeMode: Boolean) {
        isFollowMeMode = followMeMode
        llMyLocationButtonImageView.isSelected = followMeMode
        // Before any theme has been applied, only the selected state changes.
        llUITheme?.let { applyLLUITheme(it) }
    }

    fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme
        applyLLUIThemeToRoundedView(llUITheme.myLocationPrimaryButton, llUITheme.myLocationPrimaryButtonHover, llMyLocationButtonBackground)
        applyLLUIThemeToImageView(if (isFollowMeMode) llUITheme.globalPrimary else llUITheme.widgetIcons, llMyLocationButtonImageView)
    }
}
