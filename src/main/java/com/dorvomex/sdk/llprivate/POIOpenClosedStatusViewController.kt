/*
 * Fills the open-or-closed badge of the POI view from the selected POI's dynamic data. The
 * content-item base decides visibility through shouldShow. populateWidgets sets the localized text
 * and, once a theme has been stored, the matching background and text colours, while
 * depopulateWidgets clears the text. The theme must be applied before populating for colours to
 * appear, since applyLLUITheme only stores it.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvomex.sdk.R

/**
 * Whether the POI is open or closed now, as its current dynamic data tells; shown only for POIs
 * that have such data.
 */
internal class POIOpenClosedStatusViewController(parentView: View, poiContentItemViewGroup: ViewGroup) :
    POIContentItemViewController(parentView, poiContentItemViewGroup) {

    private val llPOIOpenClosedStatusTextView: TextView = parentView.findViewById(R.id.llPOIOpenClosedStatusTextView)
    private var llUITheme: LLUITheme? = null

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme
    }

    override fun depopulateWidgets(llState: LLState) {
        // Clears only the text; the last colours remain until the next populate.
        llPOIOpenClosedStatusTextView.text = ""
    }

    override fun populateWidgets(llState: LLState) {
        // Requires a selected POI; the non-null assertion throws when none is set.
        val poi = llState.selectedPOI!!
        val isOpen = poi.isOpenAccordingToDynamicDataOpenClosed()
        val resources = llPOIOpenClosedStatusTextView.resources
        llPOIOpenClosedStatusTextView.text = resources.getString(if (isOpen) R.string.ll_poi_open else R.string.ll_poi_closed)
        llUITheme?.let { theme ->
            applyLLUIThemeToRoundedView(
                if (isOpen) theme.statusOnTimeAndOpenBackground else theme.statusClosedDepartedArrivedOccupiedBackground,
                llPOIOpenClosedStatusTextView
            )
            applyLLUIThemeToTextView(
                theme.h4Medium,
                if (isOpen) theme.statusOnTimeAndOpenText else theme.statusClosedDepartedArrivedOccupiedText,
                llPOIOpenClosedStatusTextView
            )
        }
    }

    override fun shouldShow(venue: Venue, poi: POI): Boolean = poi.hasCurrentDynamicDataOpenClosed()
}
