/*
 * Narrows a flight list to the flights that match the latest search query. The query's search type
 * picks a single matching strategy. An empty query returns the input list unchanged. Otherwise
 * each private filter keeps a flight when any of its checks passes. The airport, airline and
 * code-share checks share helper extensions. These compare the query for whole, case-insensitive
 * equality with each field. The time checks format flight times with one lazily created HH:mm
 * formatter that every call reuses.
 */
package app.search.di

import com.jalsanix.dap.core.domain.airline.model.Airline
import com.jalsanix.dap.core.domain.airport.Airport
import com.jalsanix.dap.core.domain.flight.entity.CodeShare
import com.jalsanix.dap.core.domain.flight.entity.Flight
import com.jalsanix.dap.core.domain.search.model.SearchType
import java.time.format.DateTimeFormatter
import search.model.SearchQuery
import app.search.usecase.GetSearchTimeRange
import app.time.isTimeInRange

class FlightSearchFilter(
    private val getSearchTimeRange: GetSearchTimeRange
) : SearchFilter {

    /**
     * This is built on first use and then shared by the time filter and the any-field filter.
     * DateTimeFormatter is immutable, so one instance serves every call.
     */
    private val formatter by lazy { createTimeFormatter() }

    override fun filter(
        flights: List<Flight>,
        latestSearch: SearchQuery
    ): List<Flight> {
        // An empty query skips filtering and returns the same list instance, not a filtered copy.
        return if (latestSearch.query.isEmpty()) {
            flights
        } else {
            // This when is used as an expression, so every SearchType value needs a branch. A new
            // value will not compile until it is handled here.
            when (latestSearch.type) {
                SearchType.AIRPORT -> filterByAirport(flights, latestSearch.query)
                SearchType.AIRLINE -> filterByAirline(flights, latestSearch.query)
                SearchType.FLIGHT -> filterByFlightNumber(flights, latestSearch.query)
                SearchType.TIME -> filterByTime(flights, latestSearch.query)
                SearchType.TIME_RANGE -> filterByTimeRange(flights, latestSearch.query)
                SearchType.UNDEFINED -> filterByAnyField(flights, latestSearch.query)
            }
        }
    }

    /**
     * A flight matches when its own airline or the airline of any code share equals the query by
     * IATA code, ICAO code or name.
     */
    private fun filterByAirline(flights: List<Flight>, query: String): List<Flight> {
        return flights.filter {
            it.airline.matchesAirline(query) ||
                    it.codeShares.any { share -> share.airline.matchesAirline(query) }
        }
    }

    private fun filterByAirport(flights: List<Flight>, query: String): List<Flight> {
        return flights.filter {
            it.departureAirport.matchesAirport(query) ||
                    it.arrivalAirport.matchesAirport(query) ||
                    it.baseAirport.matchesAirport(query) ||
                    it.viaAirports.any { air -> air.matchesAirport(query) }
        }
    }

    /**
     * The whole flight number is compared, ignoring case. For example, the query "ab12" matches
     * "AB12" but the query "AB1" does not.
     */
    private fun filterByFlightNumber(flights: List<Flight>, query: String): List<Flight> {
        return flights.filter {
            it.flightNumber.equals(query, true) ||
                it.codeShares.any { code -> code.flightNumber.equals(query, true) }
        }
    }

    private fun filterByTimeRange(flights: List<Flight>, query: String): List<Flight> {
        return flights.filter { flight ->
            // A query that is not a valid time range matches no flight.
            val (startTime, endTime) = getSearchTimeRange.parseTimeRange(query) ?: return@filter false

            // A flight without a best-known time is judged by its scheduled time alone.
            flight.scheduledDateTime.isTimeInRange(startTime, endTime) ||
                    flight.bestKnownDateTime?.let { bestKnown ->
                        bestKnown.isTimeInRange(startTime, endTime)
                    } ?: false
        }
    }

    /**
     * Only an exact HH:mm string matches. A 09:05 departure matches "09:05" but not "9:05" or
     * "09:05:00". Either the scheduled time or the best-known time may match.
     */
    private fun filterByTime(flights: List<Flight>, query: String): List<Flight> {
        return flights.filter {
            formatter.format(it.scheduledDateTime) == query ||
                    it.bestKnownDateTime?.let { best -> best.format(formatter) } == query
        }
    }

    /**
     * Runs every other filter's checks except the time-range check. Code shares match by flight
     * number or by airline, and formatted times are compared ignoring case.
     */
    private fun filterByAnyField(flights: List<Flight>, query: String): List<Flight> {
        return flights.filter {
            it.flightNumber.equals(query, true) ||
                    it.airline.matchesAirline(query) ||

                    it.baseAirport.matchesAirport(query) ||
                    it.arrivalAirport.matchesAirport(query) ||
                    it.departureAirport.matchesAirport(query) ||

                    it.viaAirports.any { air -> air.matchesAirport(query) } ||
                    it.codeShares.any { share -> share.matchesCodeShare(query) } ||

                    it.scheduledDateTime.format(formatter).equals(query, true) ||
                    it.bestKnownDateTime?.format(formatter)?.equals(query, true) == true
        }
    }

    private fun Airport.matchesAirport(query: String) =
        containsAnyValue(query, iata, icao, name, city)

    private fun Airline.matchesAirline(query: String) =
        containsAnyValue(query, iata, icao, name)

    private fun CodeShare.matchesCodeShare(query: String) =
        flightNumber.equals(query, true) ||
            airline.matchesAirline(query)

    /**
     * Each value must equal the whole query, ignoring case, because a substring is not enough. For
     * the query "lhr", an airport with IATA code "LHR" matches, but a value such as "London
     * Heathrow" does not.
     */
    private fun containsAnyValue(query: String, vararg values: String) =
        values.any { value ->
            value.equals(query, true)
        }

    private fun createTimeFormatter() = DateTimeFormatter.ofPattern("HH:mm")
}
