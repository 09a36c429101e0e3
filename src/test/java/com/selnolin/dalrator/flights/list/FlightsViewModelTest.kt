/*
 * Tests the flight list view model under Robolectric against a fixture server. Each test adds its
 * flights to the server before building the view model, so the first load already sees them.
 * viewModel() wires a real flight query with its search filter and sort, a UI mapper in the US
 * locale, a day refresher and the fixture clock, all over one repository. Tests wait on the view
 * model's flows with await and call its actions. They then check the listed flights, the split
 * into departures and arrivals, the UI state, and the one-shot navigation events collected on a
 * main-thread scope.
 */
package com.selnolin.dalrator.flights.list

import android.os.Looper
import app.flight.status.FlightStatusMapper
import app.flight.status.FlightUIModelMapper
import app.search.di.FlightSearchFilter
import app.search.usecase.GetSearchTimeRange
import com.jalsanix.dap.core.data.data.flight.FlightFixture
import com.jalsanix.dap.core.domain.flight.DAPSortFlights
import com.jalsanix.dap.core.domain.flight.GetFlights
import com.jalsanix.presentation.date.DefaultDateFormatter
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import com.selnolin.dashboard.QuickTileStrings
import com.selnolin.dashboard.await
import flight.search.RecentSearchRepository
import flight.usecase.FlightDaysRefresher
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import text.ResourceDateTextProvider

/**
 * The flight list shows the picked day's flights from now on, split into departures and arrivals,
 * and can go back to earlier flights of today.
 */
@RunWith(RobolectricTestRunner::class)
class FlightsViewModelTest {

    /**
     * Supplies the server, clock, zone and day that the test flights are placed on.
     */
    private val fixture = FlightFixture(RuntimeEnvironment.getApplication())
    /**
     * Main-thread scope for collecting events; tearDown cancels it before closing the fixture,
     * ending the collector the navigation test leaves running.
     */
    private val scope = MainScope()

    @After
    fun tearDown() {
        scope.cancel()
        fixture.close()
    }

    private fun viewModel(): FlightsViewModel {
        val repository = fixture.repository()
        return FlightsViewModel(
            GetFlights(repository, RecentSearchRepository(fixture.database), FlightSearchFilter(GetSearchTimeRange()), DAPSortFlights()),
            FlightUIModelMapper(
                FlightStatusMapper(),
                DefaultDateFormatter(fixture.clock, ResourceDateTextProvider(fixture.context)) { Locale.US },
                QuickTileStrings(fixture.context),
            ),
            FlightDaysRefresher(repository),
            fixture.clock,
        )
    }

    @Test
    fun theDaysFlightsFromNowOnAreListedByDirection() {
        with(fixture) {
            server.data.addFlight(flight("1", "AA 1234", hour = 14))
            server.data.addFlight(flight("2", "DL 77", hour = 8))
            // copy(arrival = true) makes AA 55 an arrival, while the other two are departures.
            server.data.addFlight(flight("3", "AA 55", hour = 11).copy(arrival = true))
        }
        val viewModel = viewModel()

        val flights = await(viewModel.flights) { !it.isNullOrEmpty() }!!

        // DL 77 at 8:00 falls before now on the fixture clock and is left out; AA 55 at 11:00 is
        // listed before AA 1234 at 14:00, in time order.
        assertEquals(listOf("AA 55", "AA 1234"), flights.map { it.flightNumber })
        assertEquals(listOf("AA 1234"), await(viewModel.departureFlights) { it != null }!!.map { it.flightNumber })
        assertEquals(listOf("AA 55"), await(viewModel.arrivalFlights) { it != null }!!.map { it.flightNumber })
        // Because an earlier flight of today was left out, the option to show earlier flights is
        // expected.
        assertTrue(await(viewModel.shouldShowEarlierFlights) { it })
    }

    @Test
    fun earlierFlightsOfTodayComeBackAnHourAtATime() {
        fixture.server.data.addFlight(fixture.flight("2", "DL 77", hour = 8))
        fixture.server.data.addFlight(fixture.flight("1", "AA 1234", hour = 14))
        val viewModel = viewModel()
        // At first only AA 1234 is listed, since DL 77 is before now.
        await(viewModel.flights) { it?.size == 1 }

        // A single one-hour shift is enough here to bring DL 77 back, and it is listed ahead of AA
        // 1234 by time.
        viewModel.shiftDateBackOneHour()

        assertEquals(listOf("DL 77", "AA 1234"), await(viewModel.flights) { it?.size == 2 }!!.map { it.flightNumber })
    }

    @Test
    fun pickingAnotherDayListsThatDaysFlights() {
        fixture.server.data.addFlight(fixture.flight("1", "AA 1234", hour = 14))
        // Placing DL 5 on the next day keeps it out of the first load.
        fixture.server.data.addFlight(fixture.flight("5", "DL 5", hour = 7, date = fixture.day.plusDays(1)))
        val viewModel = viewModel()
        await(viewModel.flights) { !it.isNullOrEmpty() }

        // Picking noon on the next day in the fixture zone switches the list; the await waits
        // until id 5 heads the list, past any emission still holding the old day.
        viewModel.onDateSelected(fixture.day.plusDays(1).atTime(12, 0).atZone(fixture.zone))

        assertEquals(listOf("DL 5"), await(viewModel.flights) { it?.firstOrNull()?.id == "5" }!!.map { it.flightNumber })
    }

    @Test
    fun aPlatformErrorShowsTheErrorState() {
        // Closing the server before the view model is built makes its first fetch fail.
        fixture.server.close()
        val viewModel = viewModel()
        viewModel.flights

        assertEquals(UIState.ERROR, await(viewModel.uiState) { it == UIState.ERROR })
    }

    @Test
    fun tappingAFlightOpensItsDetailsAndTheFilterOpensTheDayPicker() {
        fixture.server.data.addFlight(fixture.flight("1", "AA 1234", hour = 14))
        val viewModel = viewModel()
        val actions = mutableListOf<BookingOverviewActions>()
        // getContentIfNotHandled hands out each event's content once, so only unhandled actions
        // reach the list.
        scope.launch { viewModel.eventFlow.collect { event -> event.getContentIfNotHandled()?.let(actions::add) } }
        val flight = await(viewModel.flights) { !it.isNullOrEmpty() }!!.single()

        viewModel.onFlightClicked(flight)
        viewModel.onSearchFilterButtonClicked()
        // Idling the main looper lets the collector run, so both events arrive, in call order,
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(BookingOverviewActions.OpenFlightDetails(flight), BookingOverviewActions.OpenDatePicker), actions)
    }
}
