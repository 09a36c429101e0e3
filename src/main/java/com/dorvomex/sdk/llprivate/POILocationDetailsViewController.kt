/*
 * Shows where the selected POI is: a location line, its level and building names, and a walk time
 * when one is known. All four text views are found once at construction and styled with the same
 * h3Medium appearance and secondary text colour. populateWidgets reads everything from the passed
 * state. It hides the location and walk-time views when they have nothing to show.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dorvomex.sdk.R

class POILocationDetailsViewController(parentView: View, poiContentItemViewGroup: ViewGroup) :
    POIContentItemViewController(parentView, poiContentItemViewGroup) {
    private val llPOILocationTextView: TextView
    private val llPOILevelTextView: TextView
    private val llPOIBuildingTextView: TextView
    private val llPOIWalkTimeTextView: TextView
    public override fun applyLLUITheme(llUITheme: LLUITheme) {
        applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.globalSecondaryText, llPOILocationTextView)
        applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.globalSecondaryText, llPOILevelTextView)
        applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.globalSecondaryText, llPOIBuildingTextView)
        applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.globalSecondaryText, llPOIWalkTimeTextView)
    }

    override fun populateWidgets(llState: LLState) {
        // selectedPOI must be set, or a NullPointerException is thrown. The venue may be null, in
        // which case a null category is passed on.
        val selectedPOI = llState.selectedPOI!!
        val category: String? = llState.venue?.category
        val locationWithOptionalNearbyLandmarkGrammaticalAdjusted = selectedPOI.locationWithOptionalNearbyLandmarkSecurity(category)
        if (locationWithOptionalNearbyLandmarkGrammaticalAdjusted.isNotBlank()) {
            llPOILocationTextView.visibility = View.VISIBLE
            llPOILocationTextView.setText(locationWithOptionalNearbyLandmarkGrammaticalAdjusted)
        } else {
            // A blank location hides its view; a later POI with a location shows it again.
            llPOILocationTextView.visibility = View.GONE
        }
        val levelStrOrEmptyString = selectedPOI.level.nameWithOptionalDetails
        // Level and building texts are always set, with no change to their visibility.
        llPOILevelTextView.text = levelStrOrEmptyString
        val buildingStrOrEmptyString = selectedPOI.level.building.name
        llPOIBuildingTextView.text = buildingStrOrEmptyString
        val currentWalkTimes = llState.currentWalkTimes
        // Walk times are looked up by the POI itself. A POI with no entry hides the walk-time view
        // instead of showing an empty string.
        val currentWalkTimeForPOI = currentWalkTimes[selectedPOI]
        if (currentWalkTimeForPOI != null) {
            llPOIWalkTimeTextView.visibility = View.VISIBLE
            val walkTimeStr = calculateTimeString(getResources(), currentWalkTimeForPOI, true)
            llPOIWalkTimeTextView.text = walkTimeStr
        } else {
            llPOIWalkTimeTextView.visibility = View.GONE
        }
    }

    /**
     * No cleanup here; each populateWidgets call overwrites or hides every view it uses.
     */
    override fun depopulateWidgets(llState: LLState) {}

    /**
     * Always returns true
     */
    override fun shouldShow(venue: Venue, poi: POI): Boolean {
        return true
    }

    /**
     * Views come from parentView, not the content group. They are fetched here, before any theme
     * or populate call uses them.
     */
    init {
        llPOILocationTextView = parentView.findViewById(R.id.llPOILocationTextView)
        llPOILevelTextView = parentView.findViewById(R.id.llPOILevelTextView)
        llPOIBuildingTextView = parentView.findViewById(R.id.llPOIBuildingTextView)
        llPOIWalkTimeTextView = parentView.findViewById(R.id.llPOIWalkTimeTextView)
    }
}
