/*
 * Renders the selected POI's amenities as a themed section with one inflated row per amenity, each
 * showing a localized label and an icon looked up by resource name. applyLLUITheme stores the
 * theme that populateWidgets reads for every row, so it has to run first or the lateinit field
 * throws. depopulateWidgets empties the list container so a later populate does not stack
 * duplicate rows, and shouldShow keeps the section out for POIs with no amenities.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvomex.sdk.R

internal class POIAmenitiesViewController(
    parentView: View,
    poiContentItemViewGroup: ViewGroup
) : POIContentItemViewController(parentView, poiContentItemViewGroup) {

    /**
     * Assigned only in applyLLUITheme and read for every row in populateWidgets.
     */
    private lateinit var llUITheme: LLUITheme

    /**
     * Builds the drawable name from the raw amenity string and treats an identifier of 0 as not
     * found, falling back to the generic amenity icon so unknown amenities still get one.
     */
    private fun getAmenityDrawableResourceId(amenityItem: String): Drawable {
        val amenityIconISOCode = "ll_poi_icon_amenity$amenityItem" // E.g.: ll_poi_icon_amenityWheelchair
        val amenityIconResourceId =
            getResourceIdentifier(parentView.context, amenityIconISOCode, "drawable")
        return parentView.resources.getDrawable(
            if (amenityIconResourceId != 0) {
                amenityIconResourceId
            } else {
                R.drawable.poi_icon_amenity_generic
            },
            null
        )
    }

    /**
     * Without a matching string resource the raw amenity string itself is shown as the label.
     */
    private fun getAmenityLabel(amenityItem: String): String {
        val amenityLabelISOCode = "ll_poi_amenity_$amenityItem" // E.g.: ll_poi_amenity_wheelchair
        val amenityLabelResourceId =
            getResourceIdentifier(parentView.context, amenityLabelISOCode, "string")
        if (amenityLabelResourceId != 0) {
            return parentView.resources.getString(amenityLabelResourceId)
        } else {
            return amenityItem
        }
    }

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme

        val llPOIAmenitiesBackgroundView = parentView.findViewById<View>(
            R.id.llPOIAmenitiesBackgroundView
        )
        val llPOIAmenitiesHeaderTextView = parentView.findViewById<TextView>(
            R.id.llPOIAmenitiesHeader
        )

        applyLLUIThemeToRoundedViewWithBorder(
            llUITheme.globalPrimary,
            null,
            llUITheme.globalPrimaryText, 14f, 2f,
            llPOIAmenitiesBackgroundView
        )

        applyLLUIThemeToTextView(
            llUITheme.h5Medium, llUITheme.globalPrimaryText, llPOIAmenitiesHeaderTextView
        )
    }

    override fun depopulateWidgets(llState: LLState) {
        // Removes every row added by populateWidgets, leaving the container empty for the next
        // POI.
        parentView.findViewById<ViewGroup>(R.id.llPOIAmenitiesListLayout).removeAllViews()
    }

    override fun populateWidgets(llState: LLState) {
        // Add one item view per amenity of the selected POI
        val selectedPOI: POI = llState.selectedPOI!!
        val inflater =
            parentView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Each row is inflated with a null parent, so its root layout attributes are dropped and
        // addView gives it the container's default layout params instead.
        selectedPOI.amenities.forEach { amenityItem ->
            val amenityItemViewInstantiated =
                inflater.inflate(
                    R.layout.ll_poi_view_amenity_item,
                    null
                ) as ConstraintLayout

            //label
            val amenityTextView = amenityItemViewInstantiated.findViewById<TextView>(
                R.id.llPOIAmenityItemTextView
            )
            amenityTextView.text = getAmenityLabel(amenityItem)
            applyLLUIThemeToTextView(
                llUITheme.h3Regular, llUITheme.globalPrimaryText, amenityTextView
            )

            //icon
            val amenityImageView = amenityItemViewInstantiated.findViewById<ImageView>(
                R.id.llPOIAmenityItemImageView
            )
            amenityImageView.setImageDrawable(getAmenityDrawableResourceId(amenityItem))
            // Applies the same primary text color to the icon as to the label.
            applyLLUIThemeToImageView(llUITheme.globalPrimaryText, amenityImageView)

            // The container is looked up again for each amenity, and rows are appended in the
            // POI's amenity order.
            parentView.findViewById<ViewGroup>(R.id.llPOIAmenitiesListLayout)
                .addView(amenityItemViewInstantiated)
        }
    }

    override fun shouldShow(
        venue: Venue,
        poi: POI
    ) : Boolean {
        // Only the POI is checked; the venue argument is ignored.
        return poi.amenities.isNotEmpty()
    }
}
