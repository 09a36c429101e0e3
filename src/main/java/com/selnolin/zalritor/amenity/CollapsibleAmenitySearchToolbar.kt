/*
 * Extends the collapsible search toolbar with an amenity filter carousel, which it inflates into
 * the toolbar's content area. Search text changes, amenity clicks and the info action each go to a
 * settable callback. The amenity list and the click callback live in the AmenityController, so the
 * properties here just read and write the controller.
 */
package com.selnolin.zalritor.amenity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.model.SelectableItem
import com.selnolin.accessibility.AccessibilityRole
import com.selnolin.databinding.ItemAmenityFilterBinding
import com.selnolin.generic.view.CollapsableSearchToolbar
import com.selnolin.poi.filter.model.POIAmenityFilter
import com.google.android.material.appbar.AppBarLayout
import ui.extensions2.setAccessibilityRole

class CollapsibleAmenitySearchToolbar(context: Context, attrs: AttributeSet) :
    CollapsableSearchToolbar(context, attrs), AppBarLayout.OnOffsetChangedListener {
    private val amenityController = AmenityController()

    init {
        // onSearchChanged is looked up on every change, so a callback assigned after construction
        // still receives the text.
        ui.searchInput.onSearchInputChanged = {
            onSearchChanged?.invoke(it)
        }
        // The view is inflated with attachToRoot false and then added to contentLayout by hand.
        ItemAmenityFilterBinding.inflate(LayoutInflater.from(context), ui.contentLayout, false).also {
            ui.contentLayout.addView(it.root)
            ui.searchBarFilterTextButton.setAccessibilityRole(AccessibilityRole.Button)
            // Makes accessibility traversal reach the title after the search input.
            it.title.setAccessibilityTraversalAfter(ui.searchInput.id)

            it.amenityCarousel.setController(amenityController)
            it.amenityCarousel.setItemSpacingDp(16)
            it.setClickAction { onAmenityInfo?.invoke() }
        }
    }

    var onSearchChanged: ((String) -> Unit)? = null
    var onAmenityInfo: (() -> Unit)? = null

    var amenities: List<SelectableItem<POIAmenityFilter>>
        get() = amenityController.currentData ?: emptyList()
        set(value) = amenityController.setData(value)

    /**
     * The callback is stored on the controller, so rows built later call whatever value was set
     * last.
     */
    var onAmenityClicked: ((SelectableItem<POIAmenityFilter>) -> Unit)?
        get() = amenityController.onAmenity
        set(value) = amenityController.run { onAmenity = value }
}
