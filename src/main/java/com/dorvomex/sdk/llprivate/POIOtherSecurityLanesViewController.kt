/*
 * Shows a horizontal list of a checkpoint's other lanes inside the POI view. The recycler view
 * gets its layout manager and adapter at construction. Populating hands the selected POI's lanes
 * to the adapter, and depopulating hands it an empty list. The adapter receives this controller,
 * and a lane selection is forwarded to the POI view fragment.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvomex.sdk.R

/**
 * The other lanes of a security checkpoint; tapping one shows that lane in the POI view.
 */
class POIOtherSecurityLanesViewController(
    parentView: View,
    poiContentItemViewGroup: ViewGroup,
    private val poiViewFragment: POIViewFragment
) : POIContentItemViewController(parentView, poiContentItemViewGroup) {

    /**
     * Set by applyLLUITheme; reading it before the first theme throws, because it is lateinit.
     */
    lateinit var llUITheme: LLUITheme

    private val llPOIOtherSecurityLanesHeader: TextView = parentView.findViewById(R.id.llPOIOtherSecurityLanesHeader)
    private val llPOIOtherSecurityLanesRecyclerView: RecyclerView = parentView.findViewById(R.id.llPOIOtherSecurityLanesRecyclerView)
    private val otherSecurityLanesAdapter = OtherSecurityLanesAdapter(this)

    init {
        llPOIOtherSecurityLanesRecyclerView.layoutManager = LinearLayoutManager(parentView.context, LinearLayoutManager.HORIZONTAL, false)
        llPOIOtherSecurityLanesRecyclerView.adapter = otherSecurityLanesAdapter
    }

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme
        applyLLUIThemeToTextView(llUITheme.h5Medium, llUITheme.globalPrimaryText, llPOIOtherSecurityLanesHeader)
    }

    override fun depopulateWidgets(llState: LLState) {
        otherSecurityLanesAdapter.updateDataItems(emptyList())
    }

    override fun populateWidgets(llState: LLState) {
        llPOIOtherSecurityLanesHeader.text = llPOIOtherSecurityLanesHeader.resources.getString(R.string.ll_poi_other_security_lanes)
        // Requires a selected POI, or the assertion throws.
        otherSecurityLanesAdapter.updateDataItems(llState.selectedPOI!!.otherSecurityLanes)
    }

    override fun shouldShow(venue: Venue, poi: POI): Boolean = poi.hasOtherSecurityLanes()

    fun handleSelectDifferentPOI(poi: POI) {
        // Only forwards the POI; the fragment decides how the newly selected POI is shown.
        poiViewFragment.handleSelectDifferentPOI(poi)
    }
}
