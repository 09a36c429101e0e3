/*
 * Turns each UI model in the list into one parkingAvailabilityItem row keyed by its id, forwarding
 * direction taps with that item's coordinates and book-online taps to the callbacks given at
 * construction.
 */
package com.selnolin.parking.liveavailability

import parking.availability.ui.LiveParkingAvailabilityUIModel
import com.airbnb.epoxy.TypedEpoxyController
import com.selnolin.parking.booking.model.Coordinates
import models.parkingAvailabilityItem

/**
 * Renders a list of [ParkingAvailabilityState] items for the LiveParkingAvailabilityFragment.
 */
class LiveParkingAvailabilityController(
    private val onDirectionClick: (Coordinates) -> Unit,
    private val onBookOnlineClick: () -> Unit
) : TypedEpoxyController<List<LiveParkingAvailabilityUIModel>>() {

    override fun buildModels(data: List<LiveParkingAvailabilityUIModel>) {
        data.forEach { item ->
            parkingAvailabilityItem {
                id(item.id)
                setModel(item)
                // When an item has no coordinates, the direction tap is ignored and the callback
                // is never called.
                setOnDirectionClicked { item.coordinates?.let { onDirectionClick(it) } }
                setOnBookOnlineClicked { onBookOnlineClick() }
            }
        }
    }
}
