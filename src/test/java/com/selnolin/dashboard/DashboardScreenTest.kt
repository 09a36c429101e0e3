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
import com.selnolin.genericcontent.ContentTestSupport
import java.net.URI
import java.time.LocalDate
import lunr.LunrServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
    private val platform = LunrServer(URI(app.getString(R.string.lunr_base_url)).port).start()
    private val content = ContentTestSupport(app)
    private val today = LocalDate.now(airportZone)

    @Before
    fun setUp() {
        syncFlightContent(content)
    }

    @After
    fun tearDown() {
        content.close()
        platform.close()
        fixture.close()
    }

    @Test
    fun showsTheBookmarkedFlight() {
        platform.data.addFlight(fixture.flight("1", "AA 1234", hour = 14, date = today))
        syncFlightDay(app, today)
        SharedPrefsBookmarkStore(app).addBookmark("1")

        val screen = openDashboard()

        val pager = screen.requireView().findViewById<ViewPager2>(R.id.viewPager)
        // The flight's card is the pager's one page
        await { pager.adapter?.itemCount?.takeIf { it == 1 } }
        assertEquals(View.VISIBLE, pager.visibility)
        val search = screen.requireView().findViewById<TextView>(R.id.textView)
        assertEquals(app.getString(R.string.dashboard_search_more), search.text.toString())
    }

    @Test
    fun withNoBookmarksThePagerIsHiddenAndTheSearchAsksForAFlight() {
        val screen = openDashboard()

        val pager = screen.requireView().findViewById<ViewPager2>(R.id.viewPager)
        val loading = screen.requireView().findViewById<View>(R.id.lottieAnimationView)
        // The empty state, not the loading one: neither the pager nor the loading animation shows
        await { true.takeIf { pager.visibility == View.GONE && loading.visibility == View.GONE } }
        val search = screen.requireView().findViewById<TextView>(R.id.textView)
        assertEquals(app.getString(R.string.dashboard_search_hint), search.text.toString())
    }

    private fun openDashboard(): DashboardFragment = AppStart.launch().screen as DashboardFragment
}
