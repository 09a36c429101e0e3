package com.selnolin.parking.liveavailability

import com.airbnb.epoxy.TypedEpoxyController
import app.ui.model.SelectableItem
import com.selnolin.parking.liveavailability.model.LiveAvailabilityFilterType
import models.liveParkingFilterItem

/**
 * Renders a list of [SelectableItem] objects for the LiveParkingAvailabilityFragment.
 */
class LiveParkingFilterController(
    private val onType: (SelectableItem<LiveAvailabilityFilterType>) -> Unit
) : TypedEpoxyController<List<SelectableItem<LiveAvailabilityFilterType>>>() {

    override fun buildModels(data: List<SelectableItem<LiveAvailabilityFilterType>>) {
        data.forEach { item ->
            liveParkingFilterItem {
                // The id is the enum constant name itself.
                id(item.data.name)
                setFilterType(item)
                // The whole SelectableItem is passed back so the view model knows which filter and
                // its current selection.
                setOnClick { onType(item) }
            }
        }
    }
}
