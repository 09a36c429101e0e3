package com.selnolin.parking.liveavailability

import com.airbnb.epoxy.TypedEpoxyController
import app.ui.model.SelectableItem
import com.selnolin.parking.liveavailability.model.LiveAvailabilityFilterType
import models.liveParkingFilterItem

/**
 * Renders a list of [SelectableItem] objects for the LiveParkingAvailabilityFragment.
 */
class LiveParkingFilterController(
    private val onType: (SelectableItem<out LiveAvailabilityFilterType>) -> Unit
) : TypedEpoxyController<List<SelectableItem<out LiveAvailabilityFilterType>>>() {

    override fun buildModels(data: List<SelectableItem<out LiveAvailabilityFilterType>>) {
        data.forEach { item ->
            liveParkingFilterItem {
                // The title is the enum constant name itself, not a localized label.
                title(item.data.name)
                selectableItem(item)
                // The whole SelectableItem is passed back so the view model knows which filter and
                // its current selection.
                onClick { onType(item) }
            }
        }
    }
}
