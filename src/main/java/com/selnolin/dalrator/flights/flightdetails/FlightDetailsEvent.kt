package com.selnolin.dalrator.flights.flightdetails

import com.selnolin.dalrator.flights.flightdetails.model.FlightInteraction
import com.selnolin.dashboard.model.QuickTileType

/**
 * Events from flight details: open a quick tile of a given type, or close with the
 * FlightInteraction that took place.
 */
sealed interface FlightDetailsEvent {
    data class OpenQuickTile(val quickTileType: QuickTileType): FlightDetailsEvent
    data class Close(val interaction: FlightInteraction) : FlightDetailsEvent
}
