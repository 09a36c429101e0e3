/*
 * Drives flight search through the launched app. setUp stores one flight for the airport's current
 * day. Each test opens the Flights tab's search field, types a query and reads the results back
 * from the fragment's RecyclerView. The helpers are meant to run in the order launch, openSearch,
 * type, then rows inside await, because results arrive asynchronously. tearDown closes the content
 * support, the platform server and the fixture.
 */
package com.selnolin.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalsanix.dap.core.data.data.flight.FlightFixture
import com.jalsanix.dap.ui.search.SearchInputView
import com.selnolin.R
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStart.texts
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.dashboard.airportZone
import com.selnolin.dashboard.await
import com.selnolin.dashboard.syncFlightContent
import com.selnolin.dashboard.syncFlightDay
import com.selnolin.genericcontent.ContentTestSupport
import com.selnolin.main.MainActivity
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
 * Search from the Flights tab of the app's start: suggestions come from the stored flights (filled
 * from the platform at the lunr_base_url setting); a picked search is kept as a recent search.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class SearchScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val fixture = FlightFixture(app)
    /**
     * The server listens on the port taken from the lunr_base_url string, which is the same
     * setting the app reads for its requests.
     */
    private val platform = LunrServer(URI(app.getString(R.string.lunr_base_url)).port).start()
    private val content = ContentTestSupport(app)

    @Before
    fun setUp() {
        syncFlightContent(content)
        // The day is taken in airportZone rather than the device zone. The flight and the day sync
        // use this same value, so the flight falls on the synced day.
        val today = LocalDate.now(airportZone)
        platform.data.addFlight(fixture.flight("1", "AA 1234", hour = 14, date = today))
        // The flight is added to the platform before the day is synced, so the stored day already
        // includes it.
        syncFlightDay(app, today)
    }

    @After
    fun tearDown() {
        content.close()
        platform.close()
        fixture.close()
    }

    /** The Flights tab's search, which its search field opens for the day shown. */
    private fun MainActivity.openSearch(): SearchFragment {
        openTab(R.id.flightsNavigationFragment)
        // AppStart.idle lets the screen change from the click settle before screen is cast. The
        // cast throws ClassCastException if any other screen is shown.
        screen.requireView().findViewById<View>(R.id.searchInput).performClick()
        AppStart.idle()
        return screen as SearchFragment
    }

    private fun SearchFragment.type(query: String) =
        requireView().findViewById<SearchInputView>(R.id.searchInput).editText.setText(query)

    /** The list's rows and the texts they show. */
    private fun SearchFragment.rows(): Map<View, String> {
        val list = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // childCount counts only the rows laid out, not every adapter item. Each row's texts are
        // joined with spaces, so a row that shows the flight number and its time reads as one
        // string containing "AA 1234".
        return (0 until list.childCount).map(list::getChildAt).associateWith { texts(it).joinToString(" ") }
    }

    @Test
    fun aFlightNumberFindsTheFlightAndKeepsItInRecentSearches() {
        val activity = AppStart.launch()
        val search = activity.openSearch()
        search.type("AA 12")
        // "AA 12" is a prefix of the flight number. singleOrNull gives null while no row, or more
        // than one row, contains "AA 1234", so the test goes on only with exactly one match.
        val suggestion = await { search.rows().entries.singleOrNull { "AA 1234" in it.value } }
        suggestion.key.performClick()
        // The search screen leaving after the click shows the pick was taken. Reopening search
        // then shows the recent list.
        await { true.takeIf { activity.screen !is SearchFragment } }

        val again = activity.openSearch()
        // With nothing typed, the rows are recent searches. The assertions expect exactly one, the
        // flight picked above.
        val recent = await { again.rows().values.toList().takeIf { it.isNotEmpty() } }
        assertEquals(1, recent.size)
        assertEquals(true, "AA 1234" in recent.single())
        assertEquals(View.VISIBLE, again.requireView().findViewById<View>(R.id.textView2).visibility)
        assertEquals("Recent searches", again.requireView().findViewById<TextView>(R.id.textView2).text.toString())
    }

    @Test
    fun aSearchWithNoMatchShowsTheEmptyState() {
        val search = AppStart.launch().openSearch()
        search.type("ZZ 99")

        val recentHeader = search.requireView().findViewById<View>(R.id.textView2)
        val image = search.requireView().findViewById<View>(R.id.image)
        // The hidden header and the empty list are checked together in one wait, since both hold
        // only once the query's results have come back.
        await { true.takeIf { recentHeader.visibility == View.GONE && search.rows().isEmpty() } }
        assertEquals(View.GONE, image.visibility)
    }
}
