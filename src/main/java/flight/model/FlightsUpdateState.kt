package flight.model

/**
 * Whether the stored flights are too old to trust, and how many seconds ago they were updated.
 */
data class FlightsUpdateState(
    val flightsAreOutdated: Boolean,
    val updatedSeconds: Long,
)
