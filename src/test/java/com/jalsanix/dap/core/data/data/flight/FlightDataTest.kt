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
import app.search.di.FlightSearchFilter
import app.search.usecase.GetSearchTimeRange
import cache.AirlinesAirportCache
import com.jalsanix.dap.core.data.database.DAPCoreDatabase
import com.jalsanix.dap.core.domain.airline.model.Airline
import com.jalsanix.dap.core.domain.airport.Airport
import com.jalsanix.dap.core.domain.flight.DAPSortFlights
import com.jalsanix.dap.core.domain.flight.GetFlights
import com.jalsanix.dap.core.domain.search.model.SearchType
import com.selnolin.R
import flight.CheckInResponse
import flight.FlightResponse
import flight.model.FlightDay
import flight.search.RecentSearchRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import java.net.URI
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import lunr.LunrServer
import network.logging.HttpLogInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remote.RemoteFlightsDataSource
import search.model.SearchQuery

/**
 * A day's flights travel from the platform through the flight API, the local store and the
 * flight list's search and sorting rules.
 */
@RunWith(RobolectricTestRunner::class)
class FlightDataTest {

    private val zone = ZoneId.of("America/New_York")
    private val day = LocalDate.of(2024, 5, 3)
    private val clock = Clock.fixed(day.atTime(9, 0).atZone(zone).toInstant(), zone)
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: LunrServer
    private lateinit var database: DAPCoreDatabase

    @Before
    fun setUp() {
        server = LunrServer(URI(context.getString(R.string.lunr_base_url)).port).start()
        database = androidx.room.Room.inMemoryDatabaseBuilder(context, DAPCoreDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        server.close()
        database.close()
    }

    @Test
    fun aDaysFlightsComeFromThePlatformSortedByTime() {
        server.data.addFlight(flight("1", "AA 1234", hour = 14))
        server.data.addFlight(flight("2", "DL 77", hour = 8))
        server.data.addFlight(flight("3", "AA 9", hour = 10, date = day.plusDays(1)))
        server.data.addFlight(flight("4", "AA 10", hour = 10, base = "JFK"))

        val flights = getFlights().invoke(day.atStartOfDay(zone)).firstNonEmpty()

        assertEquals(listOf("DL 77", "AA 1234"), flights.map { it.flightNumber })
        assertEquals("American Airlines", flights.last().airline.name)
        assertEquals("B12", flights.last().gate)
        assertEquals("Ticket hall", flights.last().checkIns.single().location)
    }

    @Test
    fun aSearchNarrowsTheDaysFlights() {
        server.data.addFlight(flight("1", "AA 1234", hour = 14))
        server.data.addFlight(flight("2", "DL 77", hour = 8))
        val search = RecentSearchRepository(database)
        search.addSearchTerm(SearchQuery(SearchType.FLIGHT, "AA 1234", "AA 1234", null)).blockingAwait()

        val flights = getFlights(search).invoke(day.atStartOfDay(zone)).firstNonEmpty()

        assertEquals(listOf("1"), flights.map { it.id })
    }

    @Test
    fun aRefreshFetchesOnlyWhatChangedSinceTheLastSync() {
        server.data.addFlight(flight("1", "AA 1234", hour = 14, updated = 100))
        val repository = repository()
        repository.syncFlightDay(FlightDay(day, zone)).blockingAwait()

        server.data.flights.clear()
        server.data.addFlight(flight("1", "AA 1234", hour = 14, updated = clock.instant().epochSecond, gate = "C3"))
        repository.refreshFlightDay(FlightDay(day, zone)).blockingAwait()

        assertEquals("C3", repository.getFlightById("1").blockingFirst().gate)
        val refresh = server.requests.last { it.path == "flights" }
        assertTrue(refresh.query.getValue("updated").endsWith("..${clock.instant().epochSecond}"))
    }

    @Test
    fun aPlatformErrorEndsTheDaysFlightsWithThatError() {
        server.close()

        val result = getFlights().invoke(day.atStartOfDay(zone)).test()

        result.awaitTerminalEvent(10, TimeUnit.SECONDS)
        result.assertError { it is java.io.IOException }
    }

    private fun Flowable<List<com.jalsanix.dap.core.domain.flight.entity.Flight>>.firstNonEmpty() =
        filter { it.isNotEmpty() }.timeout(10, TimeUnit.SECONDS).blockingFirst()

    private fun getFlights(search: RecentSearchRepository = RecentSearchRepository(database)) =
        GetFlights(repository(), search, FlightSearchFilter(GetSearchTimeRange()), DAPSortFlights())

    private fun repository(): RemoteFlightRepository {
        val apiConfig = ApiConfig(context.getString(R.string.lunr_base_url), "YOUR_LUNR_API_KEY", "1", "1.0")
        val api = ApiServiceFactory(apiConfig, HttpClientProvider(apiConfig, HttpLogInterceptor(context))).firstApi
        val dateMapper = DateMapper(zone)
        val mapper = FlightMapper(dateMapper, CodeShareMapper(), CheckInMapper(dateMapper), ViaAirportMapper(), FlightStatusMapper(), clock)
        val baseAirport = BaseAirportRepository(context, DefaultBaseAirportProvider("CLT"))
        val source = RemoteFlightsDataSource(api, mapper)
        val syncer = DAPFlightDataSyncer(
            clock, source, database.contentVersionDao(), database.codeShareDao(), database.checkInDao(),
            database.viaAirportDao(), database, baseAirport,
        )
        return RemoteFlightRepository(
            mapper, Airlines, Airports, database.contentVersionDao(), syncer, source, searchConfig,
            AirlinesAirportCache(), baseAirport,
        )
    }

    private val searchConfig = SearchConfig(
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

    private fun flight(
        id: String,
        number: String,
        hour: Int,
        date: LocalDate = day,
        base: String = "CLT",
        updated: Long = 100,
        gate: String = "B12",
    ): FlightResponse {
        val airline = number.substringBefore(' ')
        val scheduled = date.atTime(hour, 0).atZone(zone).toEpochSecond()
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
    private object Airlines : AirlineRepository {
        private val airlines = listOf(
            Airline("AA", "AAL", "American Airlines", null, null, null, null, null, null),
            Airline("DL", "DAL", "Delta", null, null, null, null, null, null),
            Airline("BA", "BAW", "British Airways", null, null, null, null, null, null),
        )
        override fun searchAirlines(query: String): Flowable<List<SearchQuery>> = Flowable.just(emptyList())
        override fun getAirlines(): Flowable<List<Airline>> = Flowable.just(airlines)
        override fun getSearchState(): Completable = Completable.complete()
    }

    private object Airports : AirportRepository {
        private val airports = listOf(
            Airport("CLT", "KCLT", "Charlotte Douglas", "Charlotte"),
            Airport("JFK", "KJFK", "John F. Kennedy", "New York"),
        )
        override fun getAirports(): Flowable<List<Airport>> = Flowable.just(airports)
        override fun searchAirports(query: String): Flowable<List<SearchQuery>> = Flowable.just(emptyList())
        override fun getRecentSearches(): Completable = Completable.complete()
    }
}
