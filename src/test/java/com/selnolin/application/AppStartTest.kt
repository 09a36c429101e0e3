/*
 * Starts the app through AppStartTestRunner with CLTApplication and checks the main screen in
 * three tests. The first covers the default tab, back from another tab, and the connectivity bar
 * as the network is lost and regained. The second stores flights with a clock eleven minutes
 * behind and expects the bar's out-of-date line. The third drives the app component's clock across
 * midnight and waits for a flights request covering the new tomorrow. AppStart.idle and await let
 * queued work finish before each check.
 */
package com.selnolin.application

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.DaggerAppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selnolin.R
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.jalsanix.dap.core.data.data.flight.FlightFixture
import com.selnolin.dashboard.DashboardFragment
import com.selnolin.dashboard.airportZone
import com.selnolin.dashboard.await
import com.selnolin.dashboard.syncFlightDay
import com.selnolin.flights.list.FlightsFragment
import flight.model.FlightDay
import java.net.URI
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Provider
import lunr.LunrServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.annotation.Config

/** The app starts as Android starts it, the manifest's application and then the main screen. */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class AppStartTest {

    @Test
    fun theAppStartsOnTheDashboardTabAndBackFromAnotherTabReturnsThere() {
        // Confirms that the runner built the application class named in the config before the
        // screen launches.
        assertTrue(RuntimeEnvironment.getApplication() is CLTApplication)
        val activity = AppStart.launch()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        assertEquals(R.id.dashboardNavigationFragment, tabs.selectedItemId)
        assertTrue(activity.screen is DashboardFragment)
        assertEquals(View.VISIBLE, tabs.visibility)

        activity.openTab(R.id.flightsNavigationFragment)
        assertTrue(activity.screen is FlightsFragment)
        assertEquals(View.VISIBLE, tabs.visibility)

        // Back from Flights returns to Dashboard instead of leaving the app. idle runs the queued
        // navigation before the checks.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.idle()
        assertEquals(R.id.dashboardNavigationFragment, tabs.selectedItemId)
        assertTrue(activity.screen is DashboardFragment)
        assertEquals(View.VISIBLE, tabs.visibility)

        // Offline, the connectivity bar says so; back online, it goes.
        val bar = activity.findViewById<View>(R.id.connectivityBar)!!
        assertEquals(View.GONE, bar.visibility)
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connectivity = shadowOf(connectivityManager)
        // The current network info is kept so it can be put back once the offline part is done.
        val network = connectivityManager.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        // The shadow's active network and every registered callback are told of the loss, then
        // idle runs the resulting work before the bar is read.
        connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        AppStart.idle()
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("No internet connection", bar.findViewById<TextView>(R.id.connectivityText).text.toString())
        connectivity.setActiveNetworkInfo(network)
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        AppStart.idle()
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun flightsStoredLongerAgoThanTheOutdatedWindowShowTheBarsFlightsLine() {
        // An earlier run stored today's flights eleven minutes ago (the app's window is ten); the
        // platform is out of reach now, so no sync refreshes them.
        val app = RuntimeEnvironment.getApplication()
        val today = LocalDate.now(airportZone)
        LunrServer(URI(app.getString(R.string.lunr_base_url)).port).start().use { platform ->
            FlightFixture(app).use { platform.data.addFlight(it.flight("1", "AA 1234", hour = 14, date = today)) }
            // The sync runs on the system clock in the airport zone moved back eleven minutes. The
            // server stops when the use block ends, so the platform cannot be reached once the app
            // launches.
            syncFlightDay(app, today, Clock.offset(Clock.system(airportZone), Duration.ofMinutes(-11)))
        }
        val bar = AppStart.launch().findViewById<View>(R.id.connectivityBar)!!
        // await returns the status line only once the whole bar is visible.
        val line = await { bar.findViewById<TextView>(R.id.connectivityStatus).takeIf { bar.visibility == View.VISIBLE } }
        assertEquals(View.VISIBLE, line.visibility)
        assertEquals("Flight information may be out of date", line.text.toString())
    }

    @Test
    fun theFlightSyncRunningPastMidnightFetchesTheNewTomorrow() {
        // The app's clock (the component's own, set through its field) reads a minute to midnight
        // when the app's syncer is built, and two minutes later when the foreground sync runs.
        val app = RuntimeEnvironment.getApplication()
        val today = LocalDate.now(airportZone)
        // now is a var that the clocks below read on every call, so changing it later moves every
        // clock made here. It starts at 23:59 today.
        var now = today.atTime(23, 59).atZone(airportZone).toInstant()
        fun clock(zone: ZoneId): Clock = object : Clock() {
            override fun instant(): Instant = now
            override fun getZone() = zone
            override fun withZone(zone: ZoneId) = clock(zone)
        }
        val component = DaggerAppComponent.factory().create(app)
        // The generated component's clockProvider field is replaced by reflection before inject,
        // so the syncer built from it uses this clock.
        component.javaClass.getDeclaredField("clockProvider").apply { isAccessible = true }
            .set(component, Provider { clock(airportZone) })
        val syncer = CLTApplication().also { component.inject(it) }.dataSyncer
        // now becomes 00:01 of the next day, so the new tomorrow is today plus two days.
        now = now.plus(Duration.ofMinutes(2))
        val dayAfterTomorrow = FlightDay(today.plusDays(2), airportZone)
        // The range is written as "from..to" in epoch seconds. The test passes once a flights
        // request with exactly this scheduled query reaches the server.
        val range = "${dayAfterTomorrow.from.toEpochSecond()}..${dayAfterTomorrow.to.toEpochSecond()}"
        LunrServer(URI(app.getString(R.string.lunr_base_url)).port).start().use { platform ->
            syncer.onResume(ProcessLifecycleOwner.get())
            try {
                await { platform.requests.firstOrNull { it.path == "flights" && it.query["scheduled"] == range } }
            } finally {
                // Pausing in finally stops the foreground sync even when await fails.
                syncer.onPause(ProcessLifecycleOwner.get())
            }
        }
    }
}
