package bus.wait

import java.time.ZonedDateTime

/** Wait times for a list of bus stops, with the time they were last updated. */
data class BusWaitTimes(
    val lastUpdated: ZonedDateTime,
    val stops: List<BusStop>
)
