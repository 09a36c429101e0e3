package com.selnolin.flights.flightdetails

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import app.di.ComponentTestApplication
import bookmarks.storage.SharedPrefsBookmarkStore
import com.jalsanix.dap.core.data.data.flight.FlightFixture
import com.selnolin.R
import com.selnolin.dashboard.DashboardTabActivity
import com.selnolin.dashboard.airportZone
import com.selnolin.dashboard.await
import com.selnolin.dashboard.syncFlightDay
import com.selnolin.dashboard.syncFlightContent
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Flight details through the app's DI graph, opened from the Home tab for a flight of the app's
 * flight store (filled from the platform at the lunr_base_url setting).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ComponentTestApplication::class)
class FlightDetailsScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val fixture = FlightFixture(app)
    private val platform = LunrServer(URI(app.getString(R.string.lunr_base_url)).port).start()
    private val content = ContentTestSupport(app)
    private val bookmarks = SharedPrefsBookmarkStore(app)

    @Before
    fun setUp() {
        // RxJava's own schedulers: other tests' calling-thread hooks are global to the JVM
        io.reactivex.plugins.RxJavaPlugins.reset()
        io.reactivex.android.plugins.RxAndroidPlugins.reset()
        syncFlightContent(content)
        val today = LocalDate.now(airportZone)
        platform.data.addFlight(fixture.flight("1", "AA 1234", hour = 14, date = today))
        syncFlightDay(app, today)
    }

    @After
    fun tearDown() {
        content.close()
        platform.close()
        fixture.close()
    }

    @Test
    fun opensForAFlightAndBookmarksIt() {
        val screen = openDetails("1")

        screen.requireView().findViewById<android.view.View>(R.id.sheetContainer).performClick()

        await { true.takeIf { bookmarks.isBookmarked("1") } }
        val label = screen.requireView().findViewById<TextView>(R.id.sheetTitle)
        await { label.text.toString().takeIf { it == app.getString(R.string.flight_details_flight_saved) } }
    }

    @Test
    fun aBookmarkedFlightOpensAsSavedAndTappingSaveRemovesIt() {
        bookmarks.addBookmark("1")
        val screen = openDetails("1")

        val label = screen.requireView().findViewById<TextView>(R.id.sheetTitle)
        await { label.text.toString().takeIf { it == app.getString(R.string.flight_details_flight_saved) } }
        screen.requireView().findViewById<android.view.View>(R.id.sheetContainer).performClick()

        await { true.takeIf { !bookmarks.isBookmarked("1") } }
        assertEquals(app.getString(R.string.flight_details_save_flight),
            await { label.text.toString().takeIf { it == app.getString(R.string.flight_details_save_flight) } })
    }

    private fun openDetails(flightId: String): FlightDetailsFragment {
        val activity = Robolectric.buildActivity(DashboardTabActivity::class.java).create().start().resume().get()
        activity.navHost.navController.navigate(R.id.flightDetailsFragment, bundleOf("flightId" to flightId))
        shadowOf(Looper.getMainLooper()).idle()
        return activity.screen as FlightDetailsFragment
    }
}
