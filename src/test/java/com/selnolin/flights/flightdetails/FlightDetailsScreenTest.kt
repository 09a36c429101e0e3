/*
 * Drives flight details through the app's UI from launch, against a local lunr server that listens
 * on the port of the app's own lunr_base_url setting, so the app's requests reach it with no other
 * setup. setUp syncs flight content, adds one flight, id "1" and number "AA 1234", at 14:00 on
 * tomorrow's date, and syncs that day before any test launches the app; tearDown closes content,
 * server and fixture. Every test reaches the details screen through openDetails, then checks
 * bookmarking against the shared-preferences bookmark store, which the tests read and seed
 * directly, or the quick tiles' navigation.
 */
package com.selnolin.flights.flightdetails

import android.widget.TextView
import bookmarks.storage.SharedPrefsBookmarkStore
import com.jalsanix.dap.core.data.data.flight.FlightFixture
import com.selnolin.R
import androidx.viewpager2.widget.ViewPager2
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.dashboard.DashboardFragment
import com.selnolin.dashboard.airportZone
import com.selnolin.dashboard.await
import com.selnolin.dashboard.clickTile
import com.selnolin.dashboard.openFlight
import com.selnolin.dashboard.pickTomorrow
import com.selnolin.dashboard.syncFlightDay
import com.selnolin.dashboard.syncFlightContent
import com.selnolin.genericcontent.ContentTestSupport
import com.selnolin.waittime.bus.BusWaitTimesFragment
import com.selnolin.waittime.security.SecurityWaitTimeFragment
import java.net.URI
import java.time.LocalDate
import lunr.LunrServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Flight details from the app's start, opened from the Flights tab's list for a flight of the app's
 * flight store (filled from the platform at the lunr_base_url setting); a bookmarked flight shows on
 * the dashboard, and the details' quick tiles open their screens.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class FlightDetailsScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val fixture = FlightFixture(app)
    /**
     * The server starts when the test instance is built, before setUp runs, so setUp can add
     * flights to it.
     */
    private val platform = LunrServer(URI(app.getString(R.string.lunr_base_url)).port).start()
    private val content = ContentTestSupport(app)
    private val bookmarks = SharedPrefsBookmarkStore(app)

    @Before
    fun setUp() {
        syncFlightContent(content)
        // Tomorrow is taken in the airport's zone rather than the device's, so the flight's date
        // follows the airport's calendar.
        val tomorrow = LocalDate.now(airportZone).plusDays(1)
        platform.data.addFlight(fixture.flight("1", "AA 1234", hour = 14, date = tomorrow))
        // The day is synced only after the flight is added, so the synced day includes it.
        syncFlightDay(app, tomorrow)
    }

    @After
    fun tearDown() {
        content.close()
        platform.close()
        fixture.close()
    }

    @Test
    fun opensForAFlightAndBookmarksIt() {
        val activity = AppStart.launch()
        val screen = activity.openDetails()

        // The code-shares bubble matches its parent's width, as its layout asks
        val bubble = screen.requireView().findViewById<android.view.View>(R.id.speechBubble)
        val parent = bubble.parent as android.view.View
        // takeIf turns a width of 0 into null, so the wait lasts until layout has given the parent
        // a width; the bubble's width must then equal that value.
        assertEquals(await { parent.width.takeIf { it > 0 } }, bubble.width)

        // Tapping the sheet toggles the bookmark: here it adds flight "1", and in the next test
        // the same tap removes it.
        screen.requireView().findViewById<android.view.View>(R.id.sheetContainer).performClick()

        // The store is checked before the label because the title is read only after the bookmark
        // is written.
        await { true.takeIf { bookmarks.isBookmarked("1") } }
        val label = screen.requireView().findViewById<TextView>(R.id.sheetTitle)
        await { label.text.toString().takeIf { it == app.getString(R.string.flight_details_flight_saved) } }

        // The dashboard's pager shows the bookmarked flight's card
        activity.openTab(R.id.dashboardNavigationFragment)
        val pager = (activity.screen as DashboardFragment).requireView().findViewById<ViewPager2>(R.id.viewPager)
        // A count of exactly 1 means one card, for the single bookmarked flight.
        await { pager.adapter?.itemCount?.takeIf { it == 1 } }
    }

    @Test
    fun aBookmarkedFlightOpensAsSavedAndTappingSaveRemovesIt() {
        // The bookmark is seeded before launch, so the details screen opens already in the saved
        // state.
        bookmarks.addBookmark("1")
        val screen = AppStart.launch().openDetails()

        val label = screen.requireView().findViewById<TextView>(R.id.sheetTitle)
        await { label.text.toString().takeIf { it == app.getString(R.string.flight_details_flight_saved) } }
        screen.requireView().findViewById<android.view.View>(R.id.sheetContainer).performClick()

        await { true.takeIf { !bookmarks.isBookmarked("1") } }
        // The await yields the title only once it equals the save text, so the assertion holds
        // whenever the wait ends.
        assertEquals(app.getString(R.string.flight_details_save_flight),
            await { label.text.toString().takeIf { it == app.getString(R.string.flight_details_save_flight) } })
    }

    @Test
    fun theWaitTimesTilesOpenTheirScreens() {
        val activity = AppStart.launch()
        activity.openDetails().clickTile(app.getString(R.string.dashboard_quicktile_security_wait_times), R.id.footerText)
        await { activity.screen as? SecurityWaitTimeFragment }

        // Back returns from the security wait time screen to the flight details, whose bus tile is
        // then tapped.
        activity.onBackPressedDispatcher.onBackPressed()
        await { activity.screen as? FlightDetailsFragment }.clickTile(app.getString(R.string.dashboard_quicktile_bus_wait_times), R.id.footerText)
        await { activity.screen as? BusWaitTimesFragment }
    }

    /** The Flights tab on tomorrow, then the flight's row in its list. */
    private fun com.selnolin.main.MainActivity.openDetails(): FlightDetailsFragment {
        // Tomorrow must be picked because setUp put the only flight on that day.
        openTab(R.id.flightsNavigationFragment)
        pickTomorrow()
        return openFlight("AA 1234")
    }
}
