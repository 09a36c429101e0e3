package app.flight.status

import com.selnolin.dalrator.date.CLTDatePattern
import com.selnolin.dalrator.flights.model.FlightAirportLocationUIModel
import com.selnolin.dalrator.flights.model.FlightTimesUIModel
import com.selnolin.dalrator.flights.model.FlightUIModel
import com.jalsanix.dap.core.domain.flight.entity.Flight
import com.jalsanix.presentation.date.b_2

class FlightUIModelMapper(
    private val statusMapper: FlightStatusMapper,
    private val dateFormatter: b_2,
    private val textProvider: FlightTextProvider,
) {

    fun map(flight: Flight): FlightUIModel {
        // Arguments are positional, so their order must match the FlightUIModel constructor;
        // swapping two of the same type still compiles.
        return FlightUIModel(
            flight.j(),
            flight.h(),
            statusMapper.mapStatus(flight),
            flight.p(),
            flight.g(),
            flight.b(),
            FlightAirportLocationUIModel(
                flight.i() ?: textProvider.getPlaceholderText(),
                flight.i() ?: textProvider.getFallbackText(),
            ),
            FlightAirportLocationUIModel(
                flight.n() ?: textProvider.getPlaceholderText(),
                flight.n() ?: textProvider.getFallbackText(),
            ),
            flight.f(),
            flight.a(),
            dateFormatter.a(
                flight.e() ?: flight.m(),
                CLTDatePattern.DATE_WITH_DAY_NAME_AND_YEAR,
            ),
            FlightAirportLocationUIModel(
                flight.c() ?: textProvider.getPlaceholderText(),
                flight.c() ?: textProvider.getFallbackText(),
            ),
            buildTimes(flight)
        )
    }

    private fun buildTimes(flight: Flight): FlightTimesUIModel {
        val scheduled = flight.m()
        val actual = flight.e()

        // An actual time equal to the scheduled one counts as no delay, and a null actual time
        // also counts as none.
        val hasDelay = (actual != null && actual != scheduled)

        val stdMinutes = dateFormatter.a(scheduled, CLTDatePattern.TIME_WITHOUT_AM_PM)
        val stdAmPm = dateFormatter.a(scheduled, CLTDatePattern.TIME_ONLY_AM_PM)

        // With no actual time, the estimate repeats the scheduled time, so both pairs show the
        // same clock.
        val eta = actual ?: scheduled
        val etaMinutes = dateFormatter.a(eta, CLTDatePattern.TIME_WITHOUT_AM_PM)
        val etaAmPm = dateFormatter.a(eta, CLTDatePattern.TIME_ONLY_AM_PM)

        return FlightTimesUIModel(
            hasDelay,
            stdMinutes,
            stdAmPm,
            etaMinutes,
            etaAmPm
        )
    }
}
