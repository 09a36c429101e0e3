package app.search.config

import flight.model.FlightDay

/** Sync settings for flight data. */
data class FlightSyncConfig(
    val flightDays: List<FlightDay>,
    val fullSyncIntervalSeconds: Long,
    val incrementalSyncIntervalSeconds: Long
)
