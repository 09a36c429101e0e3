/*
 * Turns the whole POI content item into a "get directions" button, shown only when the POI is
 * navigable. Its click listener is attached once, when the controller is constructed, and a tap is
 * passed to the fragment's handleGetDirectionsButtonsTapped. Theming uses the primary button
 * styles, and populating and depopulating leave the views unchanged.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dorvomex.sdk.R

internal class POIGetDirectionsButtonViewController(
    parentView: View,
    poiContentItemViewGroup: ViewGroup,
    poiViewFragment: POIViewFragment
) : POIContentItemViewController(parentView, poiContentItemViewGroup) {

    /**
     * The button is the content item group itself rather than a child looked up by ID, so the
     * whole item area responds to taps.
     */
    private var llPOIGetDirectionsButton: View = poiContentItemViewGroup
    private var llPOIGetDirectionsButtonIcon: ImageView = parentView.findViewById(R.id.llPOIGetDirectionsButtonIcon)
    private var llPOIGetDirectionsButtonTextView: TextView = parentView.findViewById(R.id.llPOIGetDirectionsButtonTextView)

    /**
     * Attached once here because populateWidgets does nothing, so the listener stays in place
     * across POI changes.
     */
    init {
        llPOIGetDirectionsButton.setOnClickListener(LLFaultTolerantClickListener {
            poiViewFragment.handleGetDirectionsButtonsTapped()
        })
    }

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        applyLLUIThemeToRoundedView(llUITheme.globalPrimaryButton, llUITheme.globalPrimaryButtonHover, llPOIGetDirectionsButton)
        applyLLUIThemeToImageView(llUITheme.globalPrimaryButtonText, llPOIGetDirectionsButtonIcon)
        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalPrimaryButtonText, llPOIGetDirectionsButtonTextView)
    }

    override fun depopulateWidgets(llState: LLState) {
    }

    override fun populateWidgets(llState: LLState) {
    }

    override fun shouldShow(venue: Venue, poi: POI) : Boolean {
        return poi.isNavigable
    }

}
