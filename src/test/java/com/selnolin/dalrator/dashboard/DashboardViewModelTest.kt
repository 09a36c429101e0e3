/*
 * Checks DashboardViewModel built from real use cases over a flight fixture. Flights come from the
 * fixture's repository synced for one day, bookmarks from shared preferences, alerts from a fixed
 * list and the sign-in state from a proxy. Construction adds and syncs flight "1", so bookmarking
 * "1" is enough to put it on the dashboard. States are read by waiting on each StateFlow until it
 * is Normal or Idle. Actions are collected in MainScope, which tearDown cancels along with closing
 * the fixture.
 */
package com.selnolin.dalrator.dashboard

import account.LoginState
import app.alert.NewsAlertMapper
import app.bookmarks.BookmarkIdsSupplierImpl
import app.bookmarks.RemoveBookmarkUseCase
import app.di.factories.LiveParkingAvailabilityFlag
import app.di.factories.MobileOrderingFlag
import app.di.factories.SettingsRepository
import app.flight.notification.UnregisterFlightNotificationUseCase
import app.flight.status.FlightStatusMapper
import app.flight.status.FlightUIModelMapper
import app.news.NewsAlertRepository
import app.ui.model.Resource2
import app.user.domain.IsLoggedInUseCase
import app.user.domain.UserRepository
import bookmark.BookingRepository
import bookmarks.storage.SharedPrefsBookmarkStore
import com.jalsanix.dap.core.data.data.flight.FlightFixture
import com.jalsanix.dap.core.domain.flight.DAPSortFlights
import com.jalsanix.dap.core.domain.flight.bookmark.GetBookmarkedFlights
import com.jalsanix.presentation.date.DefaultDateFormatter
import com.selnolin.alert.FetchNewsAlerts
import com.selnolin.alert.model.NewsAlert
import com.selnolin.alert.model.NewsAlertType
import com.selnolin.application.AppStart.idle
import com.selnolin.dashboard.FetchDashboardQuickTiles
import com.selnolin.dashboard.QuickTileStrings
import com.selnolin.dashboard.await
import com.selnolin.dashboard.model.QuickTileType
import favorites.FavoritesRepository
import flight.model.FlightDay
import flight.usecase.CachedFlightsByIdsSource
import flight.usecase.ShareFlightUseCase
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sharing.SharingService
import text.ResourceDateTextProvider

/**
 * The dashboard shows the quick tiles the user may use, their bookmarked flights and the top news
 * alerts, and opens what is tapped.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardViewModelTest {

    private val fixture = FlightFixture(RuntimeEnvironment.getApplication())
    private val bookmarks = BookingRepository(SharedPrefsBookmarkStore(fixture.context))
    private val repository = fixture.repository()
    /**
     * Collectors launched in this scope outlive the call that starts them, so tearDown must cancel
     * it.
     */
    private val scope = MainScope()

    init {
        fixture.server.data.addFlight(fixture.flight("1", "AA 1234", hour = 14))
        // blockingAwait makes the sync finish before any view model looks flights up by id through
        // CachedFlightsByIdsSource.
        repository.syncFlightDay(FlightDay(fixture.day, fixture.zone)).blockingAwait()
    }

    @After
    fun tearDown() {
        scope.cancel()
        fixture.close()
    }

    /**
     * All three alert times are the fixture day at hour:00 in the fixture zone; for example, hour
     * = 4 gives 04:00. Only id, type, hour and url vary between alerts.
     */
    private fun alert(id: String, type: NewsAlertType, hour: Int, url: String? = null) = fixture.day.atTime(hour, 0)
        .atZone(fixture.zone).let { NewsAlert(id, "en-US", "Alert $id", null, "Body", url, it, it, it, "CLT", type) }

    /**
     * The alert repository returns the list exactly as given, so any ordering, limit or filtering
     * seen in the tests comes from FetchNewsAlerts and the view model.
     */
    private fun viewModel(alerts: List<NewsAlert>, loggedIn: Boolean = false) = DashboardViewModel(
        FetchNewsAlerts(object : NewsAlertRepository {
            override suspend fun fetchNewsAlerts() = alerts
        }),
        FetchDashboardQuickTiles(
            IsLoggedInUseCase(userRepository(loggedIn)),
            LiveParkingAvailabilityFlag(Settings),
            MobileOrderingFlag(Settings),
        ),
        GetBookmarkedFlights(BookmarkIdsSupplierImpl(bookmarks), CachedFlightsByIdsSource(repository), DAPSortFlights()),
        NewsAlertMapper(),
        FlightUIModelMapper(
            FlightStatusMapper(),
            DefaultDateFormatter(fixture.clock, ResourceDateTextProvider(fixture.context)) { Locale.US },
            QuickTileStrings(fixture.context),
        ),
        ShareFlightUseCase(SharingService(fixture.context), repository),
        RemoveBookmarkUseCase(bookmarks, UnregisterFlightNotificationUseCase(NoNotifications)),
    )

    @Test
    fun theDashboardShowsTilesBookmarkedFlightsAndTheTopThreeAlerts() {
        // Four warnings at hours 1 to 4, of which the latest three, newest first, are expected: 4,
        // 3, 2.
        val viewModel = viewModel(
            listOf(1, 2, 3, 4).map { alert("$it", NewsAlertType.Warning, hour = it) },
        )
        bookmarks.addBookmark("1").blockingAwait()

        val tiles = awaitNormal(viewModel.quickTiles)
        val flights = awaitNormal(viewModel.flights)
        val alerts = awaitNormal(viewModel.news)

        // Signed out, with parking availability on and mobile ordering off in Settings, these
        // seven tiles are expected in this order.
        assertEquals(
            listOf(
                QuickTileType.SignInRegister, QuickTileType.LoyaltyProgram, QuickTileType.BookParking,
                QuickTileType.ParkingAvailability, QuickTileType.BusWaitTimes, QuickTileType.SecurityWaitTimes,
                QuickTileType.AirportMap,
            ),
            tiles,
        )
        assertEquals(listOf("AA 1234"), flights.map { it.flightNumber })
        assertEquals(listOf("4", "3", "2"), alerts.map { it.id })
    }

    @Test
    fun emergencyInformationHidesWarningsAndSignedInUsersSeeTheirAccount() {
        val viewModel = viewModel(
            listOf(alert("w", NewsAlertType.Warning, 9), alert("e", NewsAlertType.EmergencyInformation, 8)),
            loggedIn = true,
        )

        // An emergency alert hides the warning even though the warning is later, 9 against 8, and
        // a signed-in user's first tile is MyAccount.
        assertEquals(listOf("e"), awaitNormal(viewModel.news).map { it.id })
        assertEquals(QuickTileType.MyAccount, awaitNormal(viewModel.quickTiles).first())
    }

    @Test
    fun withoutBookmarksTheDashboardShowsItsEmptyState() {
        val viewModel = viewModel(emptyList())

        // With nothing bookmarked, the flights flow settles on Idle instead of an empty Normal
        // list.
        val state = await(viewModel.flights) { it is Resource2.Idle }

        assertEquals(Resource2.Idle, state)
    }

    @Test
    fun tappingATileAnAlertOrAFlightOpensIt() {
        val viewModel = viewModel(emptyList())
        val actions = mutableListOf<DashboardAction>()
        // The collector starts before any tap so no action is lost, and each event's content is
        // taken only once.
        scope.launch { viewModel.actions.collect { event -> event.getContentIfNotHandled()?.let(actions::add) } }
        bookmarks.addBookmark("1").blockingAwait()
        val flight = awaitNormal(viewModel.flights).single()

        viewModel.onQuickTileClicked(QuickTileType.AirportMap)
        viewModel.onAlertClicked(NewsAlertMapper().toAlertUiModel(alert("a", NewsAlertType.Warning, 9, "https://news.example/a")))
        // An alert without a url yields no action, which is why five calls produce only four
        // expected actions.
        viewModel.onAlertClicked(NewsAlertMapper().toAlertUiModel(alert("b", NewsAlertType.Warning, 9)))
        viewModel.onFlightMenuRequested(flight)
        viewModel.onFlightClicked(flight)
        // The check follows idle() so the actions sent by the calls above are collected first.
        idle()

        assertEquals(
            listOf(
                DashboardAction.OpenQuickTile(QuickTileType.AirportMap),
                DashboardAction.OpenUrl("https://news.example/a"),
                DashboardAction.OpenMore(flight),
                DashboardAction.OpenFlightDetails(flight),
            ),
            actions,
        )
    }

    @Test
    fun removingABookmarkTakesTheFlightOffTheDashboard() {
        val viewModel = viewModel(emptyList())
        bookmarks.addBookmark("1").blockingAwait()
        val flight = awaitNormal(viewModel.flights).single()

        // Removing the only bookmark sends the flights flow back to Idle, as when nothing was
        // bookmarked.
        viewModel.onRemoveBookmark(flight)

        assertEquals(Resource2.Idle, await(viewModel.flights) { it is Resource2.Idle })
    }

    private fun <T : Any> awaitNormal(flow: StateFlow<Resource2<T>>): T =
        (await(flow) { it is Resource2.Normal } as Resource2.Normal).data

    /**
     * A dynamic proxy implements UserRepository with only currentUserState. Any other method fails
     * the check with an IllegalStateException, which shows when the dashboard starts using more of
     * the repository.
     */
    private fun userRepository(loggedIn: Boolean) = Proxy.newProxyInstance(
        UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java),
    ) { _, method, _ ->
        check(method.name == "currentUserState") { "not used here: ${method.name}" }
        if (loggedIn) LoginState.LoggedIn else LoginState.LoggedOut
    } as UserRepository

    /** Remote settings: live parking availability on, mobile ordering off. */
    private object Settings : SettingsRepository {
        /**
         * No entry-time offset is emitted, and security wait times are enabled while security
         * filter priority is not.
         */
        override fun fetchEntryTimeMinimumOffsetSeconds(): Maybe<Long> = Maybe.empty()
        override suspend fun isSecurityWaitTimesEnabled() = true
        override suspend fun isSecurityFilterPriorityEnabled() = false
        override suspend fun isParkingAvailabilityEnabled() = true
        override suspend fun isMobileOrderingEnabled() = false
    }

    /**
     * Given to UnregisterFlightNotificationUseCase, every call completes at once and isFavorite
     * always answers false.
     */
    private object NoNotifications : FavoritesRepository {
        override fun addFavorite(id: String) = Completable.complete()
        override fun removeFavorite(id: String) = Completable.complete()
        override fun isFavorite(id: String) = Single.just(false)
    }
}
