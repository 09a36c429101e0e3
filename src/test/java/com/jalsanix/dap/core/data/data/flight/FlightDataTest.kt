/*
 * Carries flights added to a test platform server all the way to the list GetFlights gives. They
 * pass through the flight API, the Room store, the recent-search filter and sorting. The fixture
 * owns the zone, day, clock, server and database, and closes them after each test. Each test seeds
 * the server and then reads the flowable, refreshes through the repository, or closes the server
 * to see an error.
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

    /**
     * The remaining fields are shortcuts to parts the fixture owns.
     */
    private val fixture = FlightFixture(RuntimeEnvironment.getApplication())
    private val zone = fixture.zone
    private val day = fixture.day
    private val clock = fixture.clock
    private val server = fixture.server
    private val database = fixture.database

    @After
    fun tearDown() = fixture.close()

    @Test
    fun aDaysFlightsComeFromThePlatformSortedByTime() {
        server.data.addFlight(fixture.flight("1", "AA 1234", hour = 14))
        server.data.addFlight(fixture.flight("2", "DL 77", hour = 8))
        // Flight 3 is on the next day and flight 4 belongs to another base airport, so neither
        // appears in the list.
        server.data.addFlight(fixture.flight("3", "AA 9", hour = 10, date = day.plusDays(1)))
        server.data.addFlight(fixture.flight("4", "AA 10", hour = 10, base = "JFK"))

        val flights = getFlights().invoke(day.atStartOfDay(zone)).firstNonEmpty()

        // The 8 o'clock flight comes before the 14 o'clock one.
        assertEquals(listOf("DL 77", "AA 1234"), flights.map { it.flightNumber })
        assertEquals("American Airlines", flights.last().airline.name)
        assertEquals("B12", flights.last().gate)
        assertEquals("Ticket hall", flights.last().checkIns.single().location)
    }

    @Test
    fun aSearchNarrowsTheDaysFlights() {
        server.data.addFlight(fixture.flight("1", "AA 1234", hour = 14))
        server.data.addFlight(fixture.flight("2", "DL 77", hour = 8))
        val search = RecentSearchRepository(database)
        // The term is stored before GetFlights is built, in the same database that GetFlights
        // reads.
        search.addSearchTerm(SearchQuery(SearchType.FLIGHT, "AA 1234", "AA 1234", null)).blockingAwait()

        val flights = getFlights(search).invoke(day.atStartOfDay(zone)).firstNonEmpty()

        // Only flight 1 matches the stored term "AA 1234".
        assertEquals(listOf("1"), flights.map { it.id })
    }

    @Test
    fun aRefreshFetchesOnlyWhatChangedSinceTheLastSync() {
        // The flight is first synced with an update time of 100.
        server.data.addFlight(fixture.flight("1", "AA 1234", hour = 14, updated = 100))
        val repository = fixture.repository()
        repository.syncFlightDay(FlightDay(day, zone)).blockingAwait()

        server.data.flights.clear()
        // The server now holds the same flight with a new gate and an update time equal to the
        // clock's.
        server.data.addFlight(fixture.flight("1", "AA 1234", hour = 14, updated = clock.instant().epochSecond, gate = "C3"))
        repository.refreshFlightDay(FlightDay(day, zone)).blockingAwait()

        // The stored flight now shows the gate from the refreshed answer.
        assertEquals("C3", repository.getFlightById("1").blockingFirst().gate)
        val refresh = server.requests.last { it.path == "flights" }
        // The updated span of the refresh request ends at the clock's current second.
        assertTrue(refresh.query.getValue("updated").endsWith("..${clock.instant().epochSecond}"))
    }

    @Test
    fun aPlatformErrorEndsTheDaysFlightsWithThatError() {
        // Closing the server before the request makes the flowable end with an IOException.
        server.close()

        val result = getFlights().invoke(day.atStartOfDay(zone)).test()

        // Waits up to 10 seconds for the flowable to end.
        result.awaitTerminalEvent(10, TimeUnit.SECONDS)
        result.assertError { it is java.io.IOException }
    }

    private fun Flowable<List<com.jalsanix.dap.core.domain.flight.entity.Flight>>.firstNonEmpty() =
        filter { it.isNotEmpty() }.timeout(10, TimeUnit.SECONDS).blockingFirst()

    /**
     * By default a new search repository is built on the same database, so search terms a test has
     * already stored still apply.
     */
    private fun getFlights(search: RecentSearchRepository = RecentSearchRepository(database)) =
        GetFlights(fixture.repository(), search, FlightSearchFilter(GetSearchTimeRange()), DAPSortFlights())
}
