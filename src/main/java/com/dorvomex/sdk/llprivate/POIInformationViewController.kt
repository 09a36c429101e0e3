/*
 * Fills and themes the POI information section: a title, phone, website and meeting-room capacity
 * rows, and an hours block. Each row is shown only when the selected POI has data for it. Taps on
 * phone and website become actions dispatched to the view model. The hours block is handed to a
 * nested POIInformationHoursViewController built on the same content group. shouldShow applies the
 * same per-row conditions as populateWidgets, so it returns true only if at least one row would be
 * visible.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dorvomex.sdk.R

class POIInformationViewController(
    parentView: View, poiContentItemViewGroup: ViewGroup,
    private val llViewModel: LLViewModel
) : POIContentItemViewController(parentView, poiContentItemViewGroup) {
    /**
     * Shares the content group, so the hours controller's view lookups run inside this section.
     */
    private val poiInformationHoursViewController: POIInformationHoursViewController = POIInformationHoursViewController(poiContentItemViewGroup)
    override fun applyLLUITheme(llUITheme: LLUITheme) {
        val poiInformationSectionTitleTopDivider = parentView.findViewById<View>(
            R.id.llPOIInformationSectionTitleTopDivider
        )
        val llPOIInformationSectionTitle = parentView.findViewById<TextView>(
            R.id.llPOIInformationSectionTitle
        )
        val poiWebSiteTabTopDivider = parentView.findViewById<View>(R.id.llPOIWebSiteTopDivider)
        val poiWebSiteTab = parentView.findViewById<TextView>(R.id.llPOIWebSite)
        val poiPhoneTabTopDivider = parentView.findViewById<View>(R.id.llPOIPhoneTopDivider)
        val poiPhoneTab = parentView.findViewById<TextView>(R.id.llPOIPhone)
        val meetingRoomCapacityTopDivider = parentView.findViewById<View>(R.id.llPOIMeetingRoomCapacityTopDivider)
        val meetingRoomCapacity = parentView.findViewById<TextView>(R.id.llPOIMeetingRoomCapacity)
        applyLLUIThemeToPOIInformationDivider(llUITheme, poiInformationSectionTitleTopDivider)
        applyLLUIThemeToPOIInformationSectionTitle(llUITheme, llPOIInformationSectionTitle)
        applyLLUIThemeToPOIInformationTextView(llUITheme, poiWebSiteTabTopDivider, poiWebSiteTab)
        applyLLUIThemeToPOIInformationTextView(llUITheme, poiPhoneTabTopDivider, poiPhoneTab)
        applyLLUIThemeToPOIInformationTextView(llUITheme, meetingRoomCapacityTopDivider, meetingRoomCapacity)
        // The hours controller needs this theme before its populateWidgets can run, since its
        // theme field is lateinit.
        poiInformationHoursViewController.applyLLUITheme(llUITheme)
    }

    override fun populateWidgets(llState: LLState) {
        // Both venue and selected POI must be set in the state, or a NullPointerException is
        // thrown here. The title switches to the room-info text only when the venue category is
        // exactly "smartcampus"; a null category gives the general title.
        val venue = llState.venue!!
        val selectedPOI = llState.selectedPOI!!
        (parentView.findViewById<View>(R.id.llPOIInformationSectionTitle) as TextView).setText(
            if ("smartcampus".equals(venue.category)) {
                R.string.ll_poi_information_section_room_info_title
            } else {
                R.string.ll_poi_information_section_title
            }
        )
        val phoneDisplayLayout = parentView.findViewById<ViewGroup>(R.id.llPOIPhoneLayout)
        val phoneNumber = selectedPOI.phone
        // Null and blank (whitespace-only) numbers both hide the whole phone row.
        if (null != phoneNumber && !phoneNumber.isBlank()) {
            phoneDisplayLayout.visibility = View.VISIBLE
            val phoneTextView = parentView.findViewById<TextView>(R.id.llPOIPhone)
            phoneTextView.setText(phoneNumber)
            phoneTextView.setOnClickListener(LLFaultTolerantClickListener {
                // The click reads selectedPOI.phone at tap time rather than the checked local
                // value.
                llViewModel.dispatchAction(LLAction.TapExternalActionPhoneStart(selectedPOI.phone))
            })
        } else {
            phoneDisplayLayout.visibility = View.GONE
        }
        val webSiteLayout = parentView.findViewById<ViewGroup>(R.id.llPOIWebSiteLayout)

        // website() is called once here, and the click listener below captures that result.
        val websiteUrl = selectedPOI.website()
        if (null != websiteUrl && !websiteUrl.isBlank()) {
            webSiteLayout.visibility = View.VISIBLE
            val webSiteTextView = parentView.findViewById<TextView>(R.id.llPOIWebSite)
            webSiteTextView.setText(R.string.ll_view_website)
            webSiteTextView.setOnClickListener(LLFaultTolerantClickListener {
                llViewModel.dispatchAction(LLAction.TapExternalActionWebSiteStart(websiteUrl))
            })
        } else {
            webSiteLayout.visibility = View.GONE
        }

        val meetingRoomCapacityLayout = parentView.findViewById<ViewGroup>(R.id.llPOIMeetingRoomCapacityLayout)
        val meetingRoomCapacityStr = selectedPOI.meetingRoomCapacity
        // Capacity is shown only for smartcampus venues, even when POIs elsewhere carry a value.
        if ("smartcampus".equals(venue.category) && null != meetingRoomCapacityStr && !meetingRoomCapacityStr.isBlank()) {
            meetingRoomCapacityLayout.visibility = View.VISIBLE
            val meetingRoomCapacityTextView = parentView.findViewById<TextView>(R.id.llPOIMeetingRoomCapacity)
            meetingRoomCapacityTextView.setText(meetingRoomCapacityStr)
        } else {
            meetingRoomCapacityLayout.visibility = View.GONE
        }
        val hoursLayout = parentView.findViewById<ViewGroup>(R.id.llPOIContentHoursLayout)
        // Only when hasHours() is true is the nested controller called. Otherwise its views keep
        // their previous content under the hidden layout.
        if (selectedPOI.hasHours()) {
            hoursLayout.visibility = View.VISIBLE
            poiInformationHoursViewController.populateWidgets(venue, selectedPOI)
        } else {
            hoursLayout.visibility = View.GONE
        }
    }

    /**
     * Nothing is cleared on depopulate; the next populateWidgets overwrites or hides each row.
     */
    override fun depopulateWidgets(llState: LLState) {}

    /**
     * Returns true if any widget has data to show the information on screen, otherwise false
     */
    override fun shouldShow(venue: Venue, poi: POI): Boolean {
        var display = false
        // A phone or a website alone is enough. The capacity and hours checks are reached only
        // when both are blank.
        if (poi.phone.isNullOrBlank().not() || poi.website().isNullOrBlank().not()) {
            display = true
        } else {
            if ("smartcampus".equals(venue.category)) {
                val meetingRoomCapacity = poi.meetingRoomCapacity
                if (null != meetingRoomCapacity && !meetingRoomCapacity.isBlank()) {
                    display = true
                }
            }
            if (!display && poi.hasHours()) display = true
        }
        return display
    }

}
