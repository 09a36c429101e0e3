/*
 * Shows the selected POI's tags on one line and turns a tap on that line into a venue search for
 * them. populateWidgets sets the text and the listener together, and depopulateWidgets clears
 * both, so a cleared item keeps no tap handler for an earlier POI.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvomex.sdk.R

/**
 * The POI's display tags; tapping them searches the venue for them.
 */
internal class POITagsViewController(
    parentView: View,
    poiContentItemViewGroup: ViewGroup,
    private val poiViewFragment: POIViewFragment
) : POIContentItemViewController(parentView, poiContentItemViewGroup) {

    private val llPOITagsTextView: TextView = parentView.findViewById(R.id.llPOITagsTextView)

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalSecondaryText, llPOITagsTextView)
    }

    override fun depopulateWidgets(llState: LLState) {
        llPOITagsTextView.text = ""
        llPOITagsTextView.setOnClickListener(null)
    }

    override fun populateWidgets(llState: LLState) {
        // Throws if no POI is selected, so this must only run while one is.
        val poi = llState.selectedPOI!!
        llPOITagsTextView.text = poi.displayTags.joinToString(", ")
        // The state is read from the view model at tap time, but the POI is the one captured here.
        // For example, tags [Coffee, Snacks] search for "Coffee, Snacks", with the tag list passed
        // alongside.
        llPOITagsTextView.setOnClickListener(LLFaultTolerantClickListener {
            val llViewModel = poiViewFragment.llViewModel
            poiViewFragment.dispatchHideActions(
                actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(
                    llViewModel,
                    llViewModel.llState.value!!,
                    poi.displayTags.joinToString(", "),
                    poi.displayTags,
                    locale(poiViewFragment.requireContext()),
                    VALUE_ANALYTICS_SEARCH_METHOD_TAG
                ),
                true
            )
        })
    }

    override fun shouldShow(venue: Venue, poi: POI): Boolean = poi.displayTags.isNotEmpty()
}
