/*
 * Maps bus stops to UI rows: a stop's subtitle comes from its last departure time, and its wait
 * time becomes a label chosen by its RangeLimit size, with Medium and Long waits rounded up to
 * whole minutes and matched to a fixed minute bucket. All text comes from WaitTimeTextProvider,
 * and times use an AM/PM time pattern.
 */
package app.waittime2

import app.busstop.BusStopUiModel
import bus.wait.BusStop
import com.selnolin.dalrator.date.CLTDatePattern
import com.selnolin.waittime.model.RangeLimit
import com.jalsanix.presentation.date.DateFormatter
import java.time.ZonedDateTime
import kotlin.math.ceil
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import waittime.WaitTime

class WaitTimeMapper(
    private val textProvider: WaitTimeTextProvider,
    private val dateFormatter: DateFormatter
) {

    fun formatTime(dateTime: ZonedDateTime): String =
        textProvider.formatDeparture(
            dateFormatter.formatTemporal(dateTime, CLTDatePattern.TIME_WITH_AM_PM)
        )

    fun mapStops(stops: List<BusStop>): List<BusStopUiModel> = stops.map { stop ->
        stop.toStopRow()
    }

    private fun BusStop.toStopRow(): BusStopUiModel = app.busstop.BusStopUiModel(
        id = this.id,
        title = this.name,
        subtitle = stopTimeText(this),
        waitTime = WaitTime(formatWaitTime(this.waitTime.seconds, this.waitTime.size), this.waitTime.size)
    )

    private fun stopTimeText(stop: BusStop): String {
        val lastDeparture = stop.lastDeparture
        // The no-data text appears only when both the last departure and the size are missing; a
        // known size without a departure gives the no-stop-time text instead.
        val noStopTime = lastDeparture == null && stop.waitTime.size == RangeLimit.Unknown
        return when {
            noStopTime -> textProvider.noDataText()
            lastDeparture == null -> textProvider.noStopTimeText()
            else -> {
                val departureTime = dateFormatter.formatTemporal(lastDeparture, CLTDatePattern.TIME_WITH_AM_PM)
                textProvider.lastDepartureText(departureTime)
            }
        }
    }

    private fun formatWaitTime(seconds: Int, size: RangeLimit): String = when (size) {
        RangeLimit.Unknown -> textProvider.unknownSizeText()
        RangeLimit.Short -> textProvider.shortWaitText()
        RangeLimit.Medium -> formatWaitDuration(seconds)
        RangeLimit.Long -> formatWaitDuration(seconds)
    }

    private fun formatWaitDuration(seconds: Int): String {
        // Example: 601 seconds is about 10.02 minutes, ceiled to 11, which falls in 11..15; 240
        // seconds ceils to 4 and matches no bucket, so the unavailable text is returned, as it is
        // for anything over 30.
        val minutes = seconds.toDouble() / 1.toDuration(DurationUnit.MINUTES).inWholeSeconds
        val minutesCeil = ceil(minutes).toInt()
        val waitTimeRangeMinutes = waitTimeRanges.find {
            minutesCeil in it
        }
        return waitTimeRangeMinutes?.let {
            textProvider.rangeWaitText(
                it.first,
                it.last
            )
        } ?: textProvider.unavailableText()
    }

    companion object {
        /**
         * The ranges run contiguously from 5 to 30, so at most one can match.
         */
        private val waitTimeRanges = setOf(
            IntRange(5, 10),
            IntRange(11, 15),
            IntRange(16, 20),
            IntRange(21, 25),
            IntRange(26, 30)
        )
    }
}
