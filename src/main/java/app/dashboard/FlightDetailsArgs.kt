/*
 * Navigation arguments where the flight model and flight id both default to null.
 */
package app.dashboard

import com.selnolin.dalrator.flights.model.FlightUIModel

data class FlightDetailsArgs(
    val flight: FlightUIModel? = null,
    val flightId: String? = null
)
