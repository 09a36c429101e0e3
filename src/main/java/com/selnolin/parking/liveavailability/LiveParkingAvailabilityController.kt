package com.selnolin.parking.liveavailability

import availability.ParkingAvailabilityState
import com.airbnb.epoxy.TypedEpoxyController
import com.selnolin.parking.booking.model.Coordinates
import models.parkingAvailabilityItem

/**
 * Renders a list of [ParkingAvailabilityState] items for the LiveParkingAvailabilityFragment.
 */
class LiveParkingAvailabilityController(
    private val onDirectionClick: (Coordinates) -> Unit,
    private val onBookOnlineClick: () -> Unit
) : TypedEpoxyController<List<ParkingAvailabilityState>>() {

    /**
     * Builds one row per state, in list order; an empty list clears the view.
     */
    override fun buildModels(data: List<ParkingAvailabilityState>) {
        data.forEach { item ->
            parkingAvailabilityItem {
                // Epoxy requires unique ids, so two states sharing an id collide.
                id(item.id)
                data(item)
                // States without coordinates still get a directions button, but tapping it does
                // nothing.
                onDirectionsClick { item.coordinates?.let { onDirectionClick(it) } }
                onBookOnlineClick { onBookOnlineClick() }
            }
        }
    }
}
