package bus.wait

import app.waittime.WaitTime
import java.time.ZonedDateTime

/** A bus stop with its last departure and current wait time. */
data class BusStop(
    val id: String,
    val name: String,
    val lastDeparture: ZonedDateTime?,
    val waitTime: WaitTime
)
