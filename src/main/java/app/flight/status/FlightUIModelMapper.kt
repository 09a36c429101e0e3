/*
 * Turns a domain Flight into a FlightUIModel for display. The status comes from
 * FlightStatusMapper, all dates and times go through DateFormatter, and FlightTextProvider
 * supplies the text shown when gate, terminal or baggage hall is null. map assembles the model and
 * calls buildTimes for the scheduled and best-known time strings.
 */
package app.flight.status

import com.selnolin.dalrator.date.CLTDatePattern
import com.selnolin.dalrator.flights.model.FlightAirportLocationUIModel
import com.selnolin.dalrator.flights.model.FlightTimesUIModel
import com.selnolin.dalrator.flights.model.FlightUIModel
import com.jalsanix.dap.core.domain.flight.entity.Flight
import com.jalsanix.presentation.date.DateFormatter

class FlightUIModelMapper(
    private val statusMapper: FlightStatusMapper,
    private val dateFormatter: DateFormatter,
    private val textProvider: FlightTextProvider,
) {

    /**
     * Arguments are positional, so their order must match FlightUIModel's constructor; each
     * location model gets the placeholder text first and the fallback text second when the value
     * is null, and the same value twice when present.
     */
    fun map(flight: Flight): FlightUIModel {
        return FlightUIModel(
            flight.id,
            flight.flightNumber,
            statusMapper.mapStatus(flight),
            flight.isArrival,
            flight.departureAirport,
            flight.arrivalAirport,
            FlightAirportLocationUIModel(
                flight.gate ?: textProvider.getPlaceholderText(),
                flight.gate ?: textProvider.getFallbackText(),
            ),
            FlightAirportLocationUIModel(
                flight.terminal ?: textProvider.getPlaceholderText(),
                flight.terminal ?: textProvider.getFallbackText(),
            ),
            flight.codeShares,
            flight.airline,
            dateFormatter.formatTemporal(
                flight.bestKnownDateTime ?: flight.scheduledDateTime,
                CLTDatePattern.DATE_WITH_DAY_NAME_AND_YEAR,
            ),
            FlightAirportLocationUIModel(
                flight.baggageHall ?: textProvider.getPlaceholderText(),
                flight.baggageHall ?: textProvider.getFallbackText(),
            ),
            buildTimes(flight)
        )
    }

    private fun buildTimes(flight: Flight): FlightTimesUIModel {
        val scheduled = flight.scheduledDateTime
        val actual = flight.bestKnownDateTime

        // Any difference counts, earlier as well as later: scheduled 10:00 with best known 09:50
        // gives true, while best known 10:00 or null gives false.
        val hasDelay = (actual != null && actual != scheduled)

        val stdMinutes = dateFormatter.formatTemporal(scheduled, CLTDatePattern.TIME_WITHOUT_AM_PM)
        val stdAmPm = dateFormatter.formatTemporal(scheduled, CLTDatePattern.TIME_ONLY_AM_PM)

        // Without a best-known time the ETA strings repeat the scheduled ones.
        val eta = actual ?: scheduled
        val etaMinutes = dateFormatter.formatTemporal(eta, CLTDatePattern.TIME_WITHOUT_AM_PM)
        val etaAmPm = dateFormatter.formatTemporal(eta, CLTDatePattern.TIME_ONLY_AM_PM)

        return FlightTimesUIModel(
            hasDelay,
            stdMinutes,
            stdAmPm,
            etaMinutes,
            etaAmPm
        )
    }
}
