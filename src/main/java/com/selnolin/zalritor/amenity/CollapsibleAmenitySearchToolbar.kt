package com.selnolin.zalritor.amenity

import accessibility.setAccessibilityRole
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.model.SelectableItem
import com.selnolin.accessibility.AccessibilityRole
import com.selnolin.databinding.ItemAmenityFilterBinding
import com.selnolin.generic.view.CollapsableSearchToolbar
import com.selnolin.poi.filter.model.POIAmenityFilter
import com.google.android.material.appbar.AppBarLayout

class CollapsibleAmenitySearchToolbar(context: Context, attrs: AttributeSet) :
    CollapsableSearchToolbar(context, attrs), AppBarLayout.OnOffsetChangedListener {
    private val amenityController = AmenityController()

    /**
     * These lambdas read the callback properties only when fired, so they pick up values assigned
     * after construction.
     */
    init {
        ui.searchInput.setOnSearchInputChanged {
            onSearchChanged?.invoke(it)
        }
        // The layout is inflated unattached, so it gets filterContainer's layout params, then is
        // added explicitly.
        ItemAmenityFilterBinding.inflate(LayoutInflater.from(context), ui.filterContainer, false).also {
            ui.filterContainer.addView(it.root)
            ui.searchBarFilterTextButton.setAccessibilityRole(AccessibilityRole.Button)
            // Screen readers reach the amenity header after the search bar.
            it.amenityHeader.setAccessibilityTraversalAfter(ui.searchBar.id)

            it.amenityRecycler.setController(amenityController)
            it.amenityRecycler.setItemSpacingDp(16)
            it.clickAction = { onAmenityInfo?.invoke() }
        }
    }

    var onSearchChanged: ((String) -> Unit)? = null
    var onAmenityInfo: (() -> Unit)? = null

    var amenities: List<SelectableItem<POIAmenityFilter>>
        get() = amenityController.currentData ?: emptyList()
        set(value) = amenityController.setData(value)

    var onAmenityClicked: ((SelectableItem<POIAmenityFilter>) -> Unit)?
        get() = amenityController.onAmenity
        set(value) = amenityController.run { onAmenity = value }
}
