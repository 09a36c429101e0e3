/*
 * Turns a bus-stops network response into the domain wait-time model. mapStopsResponse stamps the
 * result with the injected clock's current time and maps each stop. The departure time is
 * converted into the injected zone, and the average seconds become a WaitTime.
 */
package waittime.bus.mapping

import app.busstop2.BusStopResponse
import app.busstop2.BusStopsResponse
import app.waittime.WaitTime
import bus.wait.BusStop
import bus.wait.BusWaitTimes as BusStops
import com.selnolin.waittime.bus.RangeLimitMapper
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

class BusStopsMapper(
  private val getBusWaitTimeSize: RangeLimitMapper,
  private val clock: Clock,
  private val zoneId: ZoneId,
) {

  /**
   * lastDeparture is read as epoch seconds, so 60 becomes 00:01 UTC on 1970-01-01, expressed in
   * zoneId. A null value stays null.
   */
  private fun BusStopResponse.toBusStopModel(): BusStop =  BusStop(
    id = id,
    name = name,
    lastDeparture = lastDeparture?.let { ZonedDateTime.ofInstant(Instant.ofEpochSecond(it.toLong()), zoneId) },
    waitTime = averageSeconds.toAverageWaitTime(),
  )

  /**
   * A null average gives 0 seconds, but the range mapper still receives the original null rather
   * than 0.
   */
  private fun Int?.toAverageWaitTime(): WaitTime =  WaitTime(
    seconds = this ?: 0,
    size = getBusWaitTimeSize.toRangeLimit(this),
  )

  fun mapStopsResponse(response: BusStopsResponse): BusStops = BusStops(
    lastUpdated = ZonedDateTime.now(clock),
    stops = response.stops.map { it.toBusStopModel() },
  )
}
