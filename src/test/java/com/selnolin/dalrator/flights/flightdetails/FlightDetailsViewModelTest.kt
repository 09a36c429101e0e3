/*
 * Drives the flight-details view model end to end under Robolectric. It runs against a fixture
 * server that holds one flight and the weather at CLT and JFK, and that day is synced into the
 * repository before any test runs. Each test builds a fresh view model through viewModel(), which
 * wires real use cases and mappers to that repository. Bookmarks go to a shared-preferences store
 * and notifications to a fake whose subscriptions land in subscribed. Tests wait on the view
 * model's flows with await, then check the recorded state: bookmark ids, subscribed ids and
 * analytics events. subscriptionFails is read on each addFavorite call, so it must be set before
 * the toggle it should affect.
 */
package com.selnolin.dalrator.flights.flightdetails

import android.content.Intent
import app.api.ApiConfig
import app.api.ApiServiceFactory
import app.bookmarks.IsFlightBookmarkedUseCase
import app.coroutine.AddFlightBookmarkUseCase
import app.coroutine.RemoveFlightBookmarkUseCase
import app.dashboard.DashboardTile
import app.dashboard.FlightDetailsArgs
import app.date.DateMapper
import app.di.factories.LiveParkingAvailabilityFlag
import app.di.factories.MobileOrderingFlag
import app.di.factories.SettingsRepository
import app.flight.notification.IsFlightNotificationRegisteredUseCase
import app.flight.notification.RegisterFlightNotificationUseCase
import app.flight.notification.UnregisterFlightNotificationUseCase
import app.flight.status.FlightStatusMapper
import app.flight.status.FlightUIModelMapper
import app.network.HttpClientProvider
import app.parking.locale.LocaleProvider
import app.ui.model.Resource2
import app.unitsystem.UnitSystemProvider
import app.weather.UnitSystemRepository
import app.weather.WeatherInfoMapper
import bookmark.BookingRepository
import bookmarks.storage.SharedPrefsBookmarkStore
import com.jalsanix.dap.core.data.data.flight.FlightFixture
import com.jalsanix.dap.core.data.data.weather.DapWeatherRepository
import com.jalsanix.dap.core.domain.permission.model.Permission
import com.jalsanix.dap.core.domain.unitsystem.model.UnitSystem
import com.jalsanix.dap.core.domain.weather.DAPObserveAirportWeather
import com.jalsanix.dap.core.domain.weather.model.WeatherStatus
import com.jalsanix.presentation.date.DefaultDateFormatter
import com.jalsanix.presentation.permission.model.PermissionResult
import com.selnolin.R
import com.selnolin.application.AppStart.idle
import com.selnolin.dashboard.QuickTileStrings
import com.selnolin.dashboard.await
import com.selnolin.dashboard.model.QuickTileType
import favorites.FavoritesRepository
import flight.model.FlightDay
import flight.usecase.GetFlightUseCase
import flight.usecase.ShareFlightUseCase
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Locale
import network.logging.HttpLogInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import permissions.flow.PermissionRequester
import quicktiles.FetchFlightDetailsQuickTilesUseCase
import sharing.SharingService
import text.ResourceDateTextProvider
import tracking.AnalyticsTracker
import tracking.WeatherMapper
import weather.WeatherInfoResponse

/**
 * A flight's details: the flight, its quick tiles with the weather at both ends, bookmarking with
 * the flight's notifications, and sharing.
 */
@RunWith(RobolectricTestRunner::class)
class FlightDetailsViewModelTest {

    /**
     * The fixture owns the server, clock, zone and day that every collaborator below shares, and
     * tearDown closes it after each test.
     */
    private val fixture = FlightFixture(RuntimeEnvironment.getApplication())
    /**
     * Bookmarks persist in the shared preferences of the fixture's context, so tests read them
     * back through getBookmarkIds to see what toggleBookmark wrote.
     */
    private val bookmarks = BookingRepository(SharedPrefsBookmarkStore(fixture.context))
    private val repository = fixture.repository()
    /**
     * Ids the fake notification backend holds as subscribed; tests compare it with the bookmark
     * ids to show that both move together.
     */
    private val subscribed = mutableSetOf<String>()
    /**
     * Event names the analytics fake records in send order, so assertEquals checks both which
     * events went out and that no others did.
     */
    private val events = mutableListOf<String>()
    /**
     * When true, addFavorite returns an error instead of subscribing; removal and lookups are
     * unaffected.
     */
    private var subscriptionFails = false

    /**
     * JUnit makes a new instance per test, so this setup runs before every test: flight "1" and
     * both airports' weather go onto the server.
     */
    init {
        with(fixture) {
            server.data.addFlight(flight("1", "AA 1234", hour = 14))
            server.data.setWeather("CLT", WeatherInfoResponse("CLT", 1714744800, 75f, 24f, 180f, 10f, 16f, "rain"))
            server.data.setWeather("JFK", WeatherInfoResponse("JFK", 1714744800, 68f, 20f, 90f, 6f, 10f, "sun"))
        }
        // blockingAwait holds construction until the day is synced, so flight "1" is already in
        // the repository before any view model is built.
        repository.syncFlightDay(FlightDay(fixture.day, fixture.zone)).blockingAwait()
    }

    @After
    fun tearDown() = fixture.close()

    /**
     * Fake backend for the three notification use cases; Completable.fromAction defers the set
     * change until the Completable is subscribed.
     */
    private val notifications = object : FavoritesRepository {
        override fun addFavorite(id: String) =
            if (subscriptionFails) Completable.error(IllegalStateException("refused")) else Completable.fromAction { subscribed += id }
        override fun removeFavorite(id: String) = Completable.fromAction { subscribed -= id }
        // Single.fromCallable reads the set at subscription time, so a lookup made after a toggle
        // sees the updated set.
        override fun isFavorite(id: String) = Single.fromCallable { id in subscribed }
    }

    /**
     * Builds the view model on the fixture's server and repository with imperial units, US locale,
     * granted permissions and the flags from Settings; every call makes a new instance over the
     * same bookmark store and fakes.
     */
    private fun viewModel(): FlightDetailsViewModel {
        val context = fixture.context
        val apiConfig = ApiConfig(fixture.server.baseUrl, "YOUR_LUNR_API_KEY", "1", "2.2.1")
        val services = ApiServiceFactory(apiConfig, HttpClientProvider(apiConfig, HttpLogInterceptor(context)))
        // Weather comes through the real repository on the fixture server's API, with dates mapped
        // in the fixture's zone and CLT as the base airport.
        val weather = DAPObserveAirportWeather(
            UnitSystemRepository(object : UnitSystemProvider {
                override fun getUnitSystem() = UnitSystem.IMPERIAL
            }, context),
            DapWeatherRepository(
                services.thirdApi, WeatherInfoMapper(DateMapper(fixture.zone)), repository, FlightFixture.Airports,
                app.airport.base.BaseAirportRepository(context, app.airport.base.DefaultBaseAirportProvider("CLT")),
            ),
        )
        // The args name flight "1", the only flight the init block puts on the server.
        return FlightDetailsViewModel(
            FlightDetailsArgs(flightId = "1"),
            FetchFlightDetailsQuickTilesUseCase(LiveParkingAvailabilityFlag(Settings), MobileOrderingFlag(Settings)),
            weather,
            WeatherMapper(object : LocaleProvider {
                override fun currentLocale(): Locale = Locale.US
            }),
            GetFlightUseCase(repository),
            FlightUIModelMapper(
                FlightStatusMapper(),
                DefaultDateFormatter(fixture.clock, ResourceDateTextProvider(context)) { Locale.US },
                QuickTileStrings(context),
            ),
            ShareFlightUseCase(SharingService(context), repository),
            IsFlightBookmarkedUseCase(bookmarks),
            object : PermissionRequester {
                // Every permission request is answered GRANTED without asking anyone.
                override suspend fun requestPermission(permission: Permission) = PermissionResult.GRANTED
            },
            AddFlightBookmarkUseCase(bookmarks),
            RemoveFlightBookmarkUseCase(bookmarks),
            RegisterFlightNotificationUseCase(notifications),
            UnregisterFlightNotificationUseCase(notifications),
            IsFlightNotificationRegisteredUseCase(notifications),
            AnalyticsTracker(object : analytics.AnalyticsTracker {
                // Only the event name is kept; its params are dropped.
                override fun sendEventParams(event: String, params: Map<String, Any?>) {
                    events += event
                }
            }),
        )
    }

    @Test
    fun theDetailsShowTheFlightItsTilesAndTheWeatherAtBothEnds() {
        val viewModel = viewModel()

        assertEquals("AA 1234", await(viewModel.getFlightFlow()) { it != null }!!.flightNumber)
        // await blocks until the flow emits a value that matches the predicate; waiting for all
        // six tiles to be Resource2.Normal keeps the assertions off tiles still loading.
        val tiles = await(viewModel.getQuickTilesFlow()) { tiles -> tiles?.size == 6 && tiles.all { it is Resource2.Normal } }!!
            .map { (it as Resource2.Normal).data }

        // Four quick tiles plus the two weather tiles below make up the six awaited above.
        assertEquals(
            listOf(QuickTileType.BookParking, QuickTileType.BusWaitTimes, QuickTileType.SecurityWaitTimes, QuickTileType.AirportMap),
            tiles.filterIsInstance<DashboardTile.QuickTile>().map { it.type },
        )
        val weather = tiles.filterIsInstance<DashboardTile.WeatherTile>()
        // Origin comes first and destination second: CLT reads as Charlotte and JFK as New York,
        // matching the weather set in init.
        assertEquals(listOf("Charlotte", "New York"), weather.map { it.city })
        assertEquals(listOf("75", "68"), weather.map { it.temperature })
        assertEquals(listOf(WeatherStatus.RAIN, WeatherStatus.SUN), weather.map { it.type })
    }

    @Test
    fun bookmarkingTheFlightSubscribesToItsNotificationsAndRemovingItUnsubscribes() {
        val viewModel = viewModel()
        // Waiting for the loaded flight and a false bookmark state makes the toggle start from a
        // known, unbookmarked flight.
        await(viewModel.getFlightFlow()) { it != null }
        await(viewModel.getIsBookmarkedFlow()) { !it }

        // A single toggle is expected both to bookmark the flight and to register its
        // notifications; the flows, the store, the fake set and the analytics event are checked
        // below.
        viewModel.toggleBookmark()

        assertTrue(await(viewModel.getIsBookmarkedFlow()) { it })
        assertTrue(await(viewModel.getIsNotificationRegisteredFlow()) { it })
        assertEquals(setOf("1"), bookmarks.getBookmarkIds().blockingFirst())
        assertEquals(setOf("1"), subscribed)
        assertEquals(listOf("saved_flight_added"), events)

        // The second toggle must undo both, leaving the store and the fake set empty.
        viewModel.toggleBookmark()

        // await returns the first false value, so assertFalse confirms that the bookmark is gone.
        assertFalse(await(viewModel.getIsBookmarkedFlow()) { !it })
        assertEquals(emptySet<String>(), bookmarks.getBookmarkIds().blockingFirst())
        assertEquals(emptySet<String>(), subscribed)
    }

    @Test
    fun aRefusedSubscriptionLeavesTheFlightsNotificationsOff() {
        // Set before the view model exists, so the very first addFavorite fails.
        subscriptionFails = true
        val viewModel = viewModel()
        await(viewModel.getIsNotificationRegisteredFlow()) { !it }

        viewModel.toggleNotifications()
        // Idling lets the failed registration finish on the main looper before the state is read.
        idle()

        // The flag must settle back on false and the fake set stay empty, because a refused
        // subscription registers nothing.
        assertFalse(await(viewModel.getIsNotificationRegisteredFlow()) { !it })
        assertEquals(emptySet<String>(), subscribed)
    }

    @Test
    fun sharingHandsTheFlightToTheShareSheet() {
        val viewModel = viewModel()
        await(viewModel.getFlightFlow()) { it != null }

        // onShare starts a chooser activity, whose EXTRA_INTENT carries the actual share intent.
        viewModel.onShare()

        // await polls the shadow application until it reports a started activity.
        val chooser = await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The share text is expected to open with the flight number and the city names resolved
        // for CLT and JFK.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Flight AA 1234 from Charlotte to New York"))
    }

    /** Remote settings: live parking availability and mobile ordering off. */
    private object Settings : SettingsRepository {
        /**
         * Maybe.empty completes with no value, so no minimum entry offset is given.
         */
        override fun fetchEntryTimeMinimumOffsetSeconds(): Maybe<Long> = Maybe.empty()
        /**
         * Security wait times are on, and the SecurityWaitTimes tile is among the expected quick
         * tiles.
         */
        override suspend fun isSecurityWaitTimesEnabled() = true
        override suspend fun isSecurityFilterPriorityEnabled() = false
        /**
         * This flag and the next feed LiveParkingAvailabilityFlag and MobileOrderingFlag, which
         * the quick tile use case is built with.
         */
        override suspend fun isParkingAvailabilityEnabled() = false
        override suspend fun isMobileOrderingEnabled() = false
    }
}
