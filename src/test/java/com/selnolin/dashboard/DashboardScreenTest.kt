package com.selnolin.dashboard

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import bookmarks.storage.SharedPrefsBookmarkStore
import com.jalsanix.dap.core.data.data.flight.FlightFixture
import com.selnolin.R
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.dalrator.flights.model.FlightUIModel
import com.selnolin.flights.flightdetails.FlightDetailsFragment
import com.selnolin.genericcontent.ContentTestSupport
import com.selnolin.loyalty.info.LoyaltyInfoFragment
import com.selnolin.waittime.security.SecurityWaitTimeFragment
import java.net.URI
import java.time.LocalDate
import lunr.LunrServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The Home tab, the app's start screen: the quick tiles, and the bookmarked flights read from
 * the app's flight store (filled from the platform at the lunr_base_url setting).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class DashboardScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val fixture = FlightFixture(app)
    /**
     * Only the port is taken from the configured URL, so the server listens where the app's client
     * already points.
     */
    private val platform = LunrServer(URI(app.getString(R.string.lunr_base_url)).port).start()
    private val content = ContentTestSupport(app)
    /**
     * This is today in the airport's zone, the zone the app's flight days use. A 14:00 flight
     * therefore falls on this day even when the JVM's default zone differs.
     */
    private val today = LocalDate.now(airportZone)

    @Before
    fun setUp() {
        syncFlightContent(content)
    }

    @After
    fun tearDown() {
        // Closed in the reverse order of creation.
        content.close()
        platform.close()
        fixture.close()
    }

    @Test
    fun showsTheBookmarkedFlightWhoseMenuOpensIt() {
        // The flight gets id 1, which the bookmark below refers to.
        platform.data.addFlight(fixture.flight("1", "AA 1234", hour = 14, date = today))
        syncFlightDay(app, today)
        // The bookmark is stored after the sync and before the launch, so the dashboard finds both
        // when it starts.
        SharedPrefsBookmarkStore(app).addBookmark("1")

        val activity = AppStart.launch()
        val screen = activity.screen as DashboardFragment

        // In the await that follows, takeIf turns any count other than 1 into null, so polling
        // goes on until the pager holds exactly one page.
        val pager = screen.requireView().findViewById<ViewPager2>(R.id.viewPager)
        // The flight's card is the pager's one page
        await { pager.adapter?.itemCount?.takeIf { it == 1 } }
        assertEquals(View.VISIBLE, pager.visibility)
        // A departure's card reads the departure words, its terminal and gate under their labels
        assertEquals(
            listOf(R.string.flight_departs, R.string.flight_label_terminal, R.string.flight_label_gate, R.string.flight_footer_departure)
                .map(app::getString) + listOf("1", "B12"),
            await {
                // The ids pair with the expected texts by position. For example, gateText must
                // read "1" and belowText "B12". takeIf keeps polling while any text is still
                // empty.
                listOf(R.id.dayText, R.id.terminalText, R.id.airlineText, R.id.footerText, R.id.gateText, R.id.belowText)
                    .map { pager.findViewById<TextView>(it).text.toString() }.takeIf { it.none(String::isEmpty) }
            },
        )
        // With a bookmark shown, the search field reads the "more" text instead of the hint
        // asserted in the last test.
        val search = screen.requireView().findViewById<TextView>(R.id.textView)
        assertEquals(app.getString(R.string.dashboard_search_more), search.text.toString())

        // The card's more button opens the flight's menu, whose Flight details opens the flight
        await { pager.findViewById<View>(R.id.backButton) }.performClick()
        AppStart.idle()
        // findViewsWithText collects every match into the list, and single() fails if the menu
        // shows no Flight details entry or more than one.
        val details = ArrayList<View>().also {
            activity.screen.requireView().findViewsWithText(it, app.getString(R.string.dashboard_more_menu_flight_details), View.FIND_VIEWS_WITH_TEXT)
        }
        details.single().performClick()
        // The safe cast gives null while another screen is shown, so polling goes on until the
        // details fragment carries its flight argument.
        val flight = await { (activity.screen as? FlightDetailsFragment)?.requireArguments()?.getSerializable("flight") as FlightUIModel? }
        assertEquals("AA 1234", flight.flightNumber)
    }

    @Test
    fun theSecurityAndLoyaltyTilesOpenTheirScreens() {
        // clickTile scrolls the tile row until it finds the title. The cast to DashboardFragment
        // only holds while Home is the current screen.
        val activity = AppStart.launch()

        (activity.screen as DashboardFragment).clickTile(app.getString(R.string.dashboard_quicktile_security_wait_times))
        AppStart.idle()
        assertTrue(activity.screen is SecurityWaitTimeFragment)

        // Back returns to Home first, or the cast on the next line would fail.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.idle()
        (activity.screen as DashboardFragment).clickTile(app.getString(R.string.dashboard_quicktile_loyalty_program))
        AppStart.idle()
        assertTrue(activity.screen is LoyaltyInfoFragment)
    }

    @Test
    fun withNoBookmarksThePagerIsHiddenAndTheSearchAsksForAFlight() {
        val screen = openDashboard()

        val pager = screen.requireView().findViewById<ViewPager2>(R.id.viewPager)
        // In the await below, true.takeIf gives null until both views are GONE, which lets await
        // poll a plain condition.
        val loading = screen.requireView().findViewById<View>(R.id.lottieAnimationView)
        // The empty state, not the loading one: neither the pager nor the loading animation shows
        await { true.takeIf { pager.visibility == View.GONE && loading.visibility == View.GONE } }
        val search = screen.requireView().findViewById<TextView>(R.id.textView)
        // With no bookmarks, the search field shows the hint text.
        assertEquals(app.getString(R.string.dashboard_search_hint), search.text.toString())
    }

    private fun openDashboard(): DashboardFragment = AppStart.launch().screen as DashboardFragment
}
