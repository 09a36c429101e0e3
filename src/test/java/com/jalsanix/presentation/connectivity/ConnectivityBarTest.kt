package com.jalsanix.presentation.connectivity

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.jalsanix.dap.core.domain.flight.entity.Flight
import com.jalsanix.dap.ui.connectivity.DataConnectivityBar
import com.jalsanix.dap.ui.connectivity.DataConnectivityBarReporter
import com.selnolin.R
import flight.model.FlightDay
import flight.model.FlightDayEntry
import flight.repository.FlightOutdatedProvider
import flight.repository.FlightRepository
import flight.usecase.FlightDaysRefresher
import flight.usecase.FlightsUpdateChecker
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import lastupdate.LastUpdatedLabelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import yd.DapConnectivityService

@RunWith(RobolectricTestRunner::class)
class ConnectivityBarTest {

    private val app = RuntimeEnvironment.getApplication()
    private val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val clock = Clock.fixed(Instant.ofEpochSecond(1_000_000), ZoneOffset.UTC)
    private var lastUpdated = clock.instant().epochSecond

    private val flights = object : FlightRepository {
        override fun getLastUpdatedTimeStamp(): Flowable<Long> = Flowable.just(lastUpdated)
        override fun getAllFlightsForIds(ids: Set<String>): Flowable<List<Flight>> = Flowable.empty()
        override fun getFlightsForIds(flightIds: Set<String>): Flowable<List<Flight>> = Flowable.empty()
        override fun getFlightDaysLastUpdated(): Single<List<FlightDayEntry>> = Single.just(emptyList())
        override fun getFlightById(flightId: String): Flowable<Flight> = Flowable.empty()
        override fun getFlightsByDate(date: ZonedDateTime): Flowable<List<Flight>> = Flowable.empty()
        override fun refreshFlightDay(flightDay: FlightDay): Completable = Completable.complete()
        override fun syncFlightDay(flightDay: FlightDay): Completable = Completable.complete()
        override fun deleteOutdatedFlights(day: FlightDay, excludeFlightIds: Set<String>, lastUpdatedBefore: ZonedDateTime) =
            Completable.complete()
    }

    @Before
    fun immediateSchedulers() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun setOnline(online: Boolean) {
        shadowOf(connectivityManager).setActiveNetworkInfo(
            if (online) ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            ) else null
        )
        shadowOf(connectivityManager).networkCallbacks.forEach {
            if (online) it.onAvailable(ShadowNetwork.newInstance(1)) else it.onLost(ShadowNetwork.newInstance(1))
        }
    }

    /** The connectivity bar of a new screen, driven by the presenter with the flights above. */
    private fun presentedBar(): DataConnectivityBar {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = DataConnectivityBar(activity).apply { visibility = View.GONE }
        val service = DapConnectivityService(app)
        service.onStart(object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) })
        // The label the app's graph hands the presenter
        val formatter = LastUpdatedLabelProvider(activity)
        val outdatedAfter = object : FlightOutdatedProvider { override fun outdatedAfterSeconds() = 900L }
        ConnectivityPresenter(
            service, FlightsUpdateChecker(flights, outdatedAfter, clock), formatter,
            DataConnectivityBarReporter(bar), FlightDaysRefresher(flights),
        ).startPresenting()
        return bar
    }

    @Test
    fun flightsUpdatedLongerAgoThanTheWindowShowTheOutdatedLabel() {
        lastUpdated -= 1000
        setOnline(true)
        val bar = presentedBar()
        assertEquals(View.VISIBLE, bar.visibility)
        val label = bar.findViewById<TextView>(R.id.connectivityStatus)
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals("Flight information may be out of date", label.text.toString())
    }
}
