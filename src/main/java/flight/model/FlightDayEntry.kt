package flight.model

import java.time.ZonedDateTime

/**
 * A day that has flights stored, with the time they were last written.
 */
data class FlightDayEntry(
    val flightDay: FlightDay,
    val updatedAt: ZonedDateTime,
)
