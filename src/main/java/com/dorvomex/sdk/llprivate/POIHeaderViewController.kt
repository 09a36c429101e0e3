/*
 * Fills the header of the POI bottom sheet from the selected POI: the title text, plus either a
 * stock category icon or, for a grab-enabled POI, a tinted circular background with a separate
 * icon view. Construction wires the three header actions to the fragment: expand the view, hide
 * the sheet through its behavior, and scroll to the bottom. populateWidgets reads
 * llState.selectedPOI and needs it set. applyLLUITheme styles only the title. shouldShow returns
 * true, so the header appears for every venue and POI.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvomex.sdk.R

class POIHeaderViewController(parentView: View, poiContentItemViewGroup: ViewGroup, private val poiViewFragment: POIViewFragment) :
    POIContentItemViewController(parentView, poiContentItemViewGroup) {
    private val llPOIImageView: ImageView =
        parentView.findViewById<View>(R.id.llPOIImageView) as ImageView
    private val llPOIImageViewForGrab: ImageView =
        parentView.findViewById<View>(R.id.llPOIImageViewForGrab) as ImageView
    private val llPOIImageViewBackgroundImageViewForGrab: ImageView =
        parentView.findViewById<View>(R.id.llPOIImageViewBackgroundImageViewForGrab) as ImageView
    private val llPOITitleTextView: TextView =
        parentView.findViewById<View>(R.id.llPOITitleTextView) as TextView

    init {
        // header actions: expand, close (hide the bottom sheet) and scroll to the bottom
        BottomSheetHeaderViewController(
            parentView,
            LLFaultTolerantClickListener { poiViewFragment.expandPOIView() },
            LLFaultTolerantClickListener {
                poiViewFragment.poiBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            },
            LLFaultTolerantClickListener { poiViewFragment.scrollToBottom() }
        )
    }

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        applyLLUIThemeToTextView(
            llUITheme.h1Medium, llUITheme.globalPrimaryText, llPOITitleTextView
        )
    }

    /**
     * Nothing to clear, because each populateWidgets call sets the visibility, image and title
     * again.
     */
    override fun depopulateWidgets(llState: LLState) {}

    override fun populateWidgets(llState: LLState) {
        // The non-null assertion throws if no POI is selected, so this must only run after a
        // selection exists.
        val selectedPOI = llState.selectedPOI!!

        val isGrabPOI = selectedPOI.isGrabEnabled
        // Either branch sets all three image views, so exactly one arrangement is visible: the
        // background and icon pair for grab POIs, or the single stock icon.
        if (isGrabPOI) {
            llPOIImageViewBackgroundImageViewForGrab.visibility = View.VISIBLE
            llPOIImageViewForGrab.visibility = View.VISIBLE
            llPOIImageView.visibility = View.GONE

            // use Grab background color (#71983E)
            val drawable =
                llPOIImageViewBackgroundImageViewForGrab.context.getDrawable(R.drawable.ll_circle_for_custom_action_icon_background)!!
            // SRC_ATOP paints the color only over the drawable's opaque pixels, so the circle
            // keeps its shape and its transparent corners.
            drawable.colorFilter =
                PorterDuffColorFilter(parseColorString("71983E"), PorterDuff.Mode.SRC_ATOP)
            llPOIImageViewBackgroundImageViewForGrab.setImageDrawable(drawable)
        } else {
            llPOIImageViewBackgroundImageViewForGrab.visibility = View.GONE
            llPOIImageViewForGrab.visibility = View.GONE
            llPOIImageView.visibility = View.VISIBLE

            // use stock POI icon
            val bitmap =
                poiViewFragment.llViewModel.bitmapForPOICategory(selectedPOI.category)
            // A category with no bitmap falls back to the generic "none" icon rather than leaving
            // an earlier POI's image in place.
            if (bitmap != null) {
                llPOIImageView.setImageBitmap(bitmap)
            } else {
                llPOIImageView.setImageResource(R.drawable.ll_querywin_icon_none)
            }
        }

        llPOITitleTextView.text = selectedPOI.name
    }

    override fun shouldShow(venue: Venue, poi: POI) = true
}
