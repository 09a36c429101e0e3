/*
 * Builds a test backdrop for the flight code: a clock fixed at 09:00 in the New York zone on one
 * day, a started server whose data the tests fill, and an in-memory Room database. Tests load
 * flights into server.data with flight(), then call repository(), which wires the server API, the
 * mappers and a syncer writing to the shared database into a RemoteFlightRepository. Syncing a day
 * copies the served flights into that database. Airlines and Airports return fixed lists of
 * reference data. The fixture owns the server and the database, so close() must run after each
 * test.
 */
package com.jalsanix.dap.core.data.data.flight

import android.content.Context
import app.airline.data.AirlineRepository
import app.airport.base.BaseAirportRepository
import app.airport.base.DefaultBaseAirportProvider
import app.airport.data.AirportRepository
import app.api.ApiConfig
import app.api.ApiServiceFactory
import app.date.DateMapper
import app.dramelin.CheckInMapper
import app.dramelin.CodeShareMapper
import app.dramelin.FlightMapper
import app.dramelin.FlightStatusMapper
import app.dramelin.ViaAirportMapper
import app.network.HttpClientProvider
import app.search.config.SearchConfig
import cache.AirlinesAirportCache
import com.jalsanix.dap.core.data.database.DAPCoreDatabase
import com.jalsanix.dap.core.domain.airline.model.Airline
import com.jalsanix.dap.core.domain.airport.Airport
import com.selnolin.R
import flight.CheckInResponse
import flight.FlightResponse
import io.reactivex.Completable
import io.reactivex.Flowable
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import lunr.LunrServer
import network.logging.HttpLogInterceptor
import remote.RemoteFlightsDataSource
import search.model.SearchQuery

/**
 * The platform stand-in, an in-memory store and the flight data layer over them, for one day at
 * the base airport CLT; airlines and airports, which come from the content platform, are the
 * ones the flights name.
 */
internal class FlightFixture(val context: Context) : AutoCloseable {

    /**
     * Every time built here, and the date mapper, uses this zone, so an hour passed to flight() is
     * a local hour in this zone.
     */
    val zone: ZoneId = ZoneId.of("America/New_York")
    val day: LocalDate = LocalDate.of(2024, 5, 3)
    /**
     * Fixed at 09:00 local on day, so every run sees the same now: a flight at hour = 8 is already
     * past and one at 14 is still ahead.
     */
    val clock: Clock = Clock.fixed(day.atTime(9, 0).atZone(zone).toInstant(), zone)
    /**
     * Started at construction; its baseUrl feeds every ApiConfig built from this fixture, and
     * tests add the flights and weather it serves through its data.
     */
    val server = LunrServer().start()
    /**
     * In memory, so each fixture starts empty; main-thread queries are allowed because tests call
     * DAOs and blocking Rx methods on the test thread.
     */
    val database: DAPCoreDatabase = androidx.room.Room.inMemoryDatabaseBuilder(context, DAPCoreDatabase::class.java)
        .allowMainThreadQueries().build()

    /**
     * Releases both resources the fixture opened at construction.
     */
    override fun close() {
        server.close()
        database.close()
    }

    /**
     * Each call builds a new API client, mapper and syncer, all over the same server and database,
     * so repositories made from one fixture see each other's synced flights.
     */
    fun repository(): RemoteFlightRepository {
        val apiConfig = ApiConfig(server.baseUrl, "YOUR_LUNR_API_KEY", "1", "1.0")
        val api = ApiServiceFactory(apiConfig, HttpClientProvider(apiConfig, HttpLogInterceptor(context))).firstApi
        val dateMapper = DateMapper(zone)
        // One DateMapper serves both the flight and the check-in mappers, so both read timestamps
        // in zone; the mapper also gets the fixed clock.
        val mapper = FlightMapper(dateMapper, CodeShareMapper(), CheckInMapper(dateMapper), ViaAirportMapper(), FlightStatusMapper(), clock)
        // The base airport is fixed to CLT, matching the default base in flight().
        val baseAirport = BaseAirportRepository(context, DefaultBaseAirportProvider("CLT"))
        val source = RemoteFlightsDataSource(api, mapper)
        // The syncer gets the database itself as well as its DAOs, and shares the data source with
        // the repository built below.
        val syncer = DAPFlightDataSyncer(
            clock, source, database.contentVersionDao(), database.codeShareDao(), database.checkInDao(),
            database.viaAirportDao(), database, baseAirport,
        )
        // searchConfig is set during construction, so it is ready by the time any caller reaches
        // this.
        return RemoteFlightRepository(
            mapper, Airlines, Airports, database.contentVersionDao(), syncer, source, searchConfig,
            AirlinesAirportCache(), baseAirport,
        )
    }

    /**
     * Shared with the search tests, which copy it to flip defaultSearchSuggestionEnabled; a query
     * needs at least two characters, and the comparator treats every pair of results as equal.
     */
    val searchConfig = SearchConfig(
        minQueryLength = 2,
        sortResultWith = { Comparator { _, _ -> 0 } },
        airportSuggestionFormat = "%1\$s %2\$s",
        airlineSuggestionFormat = "%1\$s %2\$s",
        flightSuggestionFormat = "%1\$s %2\$s",
        timeRangeSuggestionFormat = "%1\$s - %2\$s",
        maxSuggestionsPerSearchType = 3,
        defaultSearchSuggestionEnabled = false,
        flightBestKnownTimeSearchEnabled = false,
    )

    /**
     * Builds one departure (arrival = false) from base to JFK at hour:minute local on date; every
     * flight carries the same single code share.
     */
    fun flight(
        id: String,
        number: String,
        hour: Int,
        date: LocalDate = day,
        base: String = "CLT",
        updated: Long = 100,
        gate: String = "B12",
        minute: Int = 0,
    ): FlightResponse {
        // The airline code is the text before the first space, so AA 1234 gives AA, ICAO code AAX
        // and flight numbers AA1234; with no space, the airline code and the track number are both
        // the whole number.
        val airline = number.substringBefore(' ')
        // Epoch seconds: hour = 14 on day gives 14:00 in zone, which also fills the estimated and
        // best-known times, and check-in then runs from 7200 s before (12:00) to 1800 s before
        // (13:30).
        val scheduled = date.atTime(hour, minute).atZone(zone).toEpochSecond()
        return FlightResponse(
            id = id, scheduledDate = date.toString(), arrival = false,
            codeShareFlightNumber = "BA 1", codeShareAirlineTrackNumber = "1", iataCodeShareAirline = "BA",
            icaoCodeShareAirline = "BAW", operatingAirlineFlightNumber = number,
            operatingAirlineTrackNumber = number.substringAfter(' '), operatingAirlineSuffix = "",
            iataOperatingAirline = airline, icaoOperatingAirline = airline + "X", baseAirport = base,
            departureAirport = base, arrivalAirport = "JFK", divertedAirport = "", viaAirport = "",
            viaSequencePosition = 0, terminal = "1", gate = gate, previousGate = null, parkingStand = null,
            status = "Scheduled", originalStatus = "On Time", isDelayed = false, isDeleted = false,
            aircraftRegistration = null, isVisible = true, scheduledTimestamp = scheduled,
            estimatedTimestamp = scheduled, actualTimestamp = null, bestKnownTimestamp = scheduled,
            boardingTimestamp = null, gateClosingTimestamp = null, gateOpenTimestamp = null,
            onBeltTimestamp = null, checkIn = listOf(CheckInResponse(scheduled - 7200, scheduled - 1800, "Ticket hall", null)),
            lastUpdatedTimestamp = updated, iataOperatingAirlineFlightNumber = number.replace(" ", ""),
            icaoOperatingAirlineFlightNumber = number.replace(" ", ""), iataCodeShareFlightNumber = "BA1",
            icaoCodeShareFlightNumber = "BAW1", baggageHall = null, baggageBelt = emptyList(),
            previousBaggageBelt = null, transferPoint = null,
        )
    }

    /** Airlines and airports come from the content platform; these are the ones the flights name. */
    object Airlines : AirlineRepository {
        /**
         * Three airlines: the two operators the tests use and the code-share airline that flight()
         * puts on every flight.
         */
        private val airlines = listOf(
            Airline("AA", "AAL", "American Airlines", null, null, null, null, null, null),
            Airline("DL", "DAL", "Delta", null, null, null, null, null, null),
            Airline("BA", "BAW", "British Airways", null, null, null, null, null, null),
        )
        /**
         * Search yields no results and the search state completes at once, so only getAirlines
         * yields entries.
         */
        override fun searchAirlines(query: String): Flowable<List<SearchQuery>> = Flowable.just(emptyList())
        override fun getAirlines(): Flowable<List<Airline>> = Flowable.just(airlines)
        override fun getSearchState(): Completable = Completable.complete()
    }

    object Airports : AirportRepository {
        /**
         * The base airport and the arrival airport that every flight() departure goes to.
         */
        private val airports = listOf(
            Airport("CLT", "KCLT", "Charlotte Douglas", "Charlotte"),
            Airport("JFK", "KJFK", "John F. Kennedy", "New York"),
        )
        override fun getAirports(): Flowable<List<Airport>> = Flowable.just(airports)
        override fun searchAirports(query: String): Flowable<List<SearchQuery>> = Flowable.just(emptyList())
        override fun getRecentSearches(): Completable = Completable.complete()
    }
}
