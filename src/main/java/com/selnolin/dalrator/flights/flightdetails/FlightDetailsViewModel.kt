/*
 * Backs a flight details screen with state flows for the flight, its quick tiles with route
 * weather, bookmark status and notification registration, plus a one-shot event channel. Each
 * public flow is lazy, so the first read launches the coroutine that fills its backing
 * MutableStateFlow. Reading the quick tiles also reads flightFlow through observeWeather, which
 * starts flight observation too. Saving a bookmark goes on to register notifications, and removing
 * one unregisters them. The notification error handlers put back the state that was set before the
 * call.
 */
package com.selnolin.dalrator.flights.flightdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmarks.IsFlightBookmarkedUseCase
import app.coroutine.AddFlightBookmarkUseCase
import app.coroutine.RemoveFlightBookmarkUseCase
import com.selnolin.dalrator.flights.flightdetails.model.FlightInteraction
import com.selnolin.dalrator.flights.model.FlightUIModel
import com.selnolin.dalrator.generic.extension.onError
import com.selnolin.dalrator.generic.extension.toStatefulData
import app.ui.model.Resource2
import com.selnolin.dashboard.model.QuickTileType
import com.jalsanix.dap.core.domain.permission.model.Permission
import com.jalsanix.presentation.permission.model.PermissionResult
import com.jalsanix.utility.utils.android.extensions.launchCatching
import app.dashboard.DashboardTile
import app.dashboard.FlightDetailsArgs
import app.dashboard.FlightWeather
import tracking.AnalyticsTracker
import tracking.WeatherMapper
import events.EventFlow
import events.EventChannel
import app.flight.status.FlightUIModelMapper
import flight.usecase.GetFlightUseCase
import flight.usecase.ShareFlightUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import app.flight.notification.IsFlightNotificationRegisteredUseCase
import app.flight.notification.RegisterFlightNotificationUseCase
import app.flight.notification.UnregisterFlightNotificationUseCase
import permissions.flow.PermissionRequester
import quicktiles.FetchFlightDetailsQuickTilesUseCase
import timber.log.Timber
import app.airport.ObserveAirportWeatherUseCase

class FlightDetailsViewModel(
    private val args: FlightDetailsArgs,
    private val fetchFlightDetailsQuickTiles: FetchFlightDetailsQuickTilesUseCase,
    private val observeAirportWeather: ObserveAirportWeatherUseCase,
    private val weatherMapper: WeatherMapper,
    private val getFlight: GetFlightUseCase,
    private val flightMapper: FlightUIModelMapper,
    private val shareFlight: ShareFlightUseCase,
    private val isFlightBookmarked: IsFlightBookmarkedUseCase,
    private val permissionController: PermissionRequester,
    private val addFlightBookmark: AddFlightBookmarkUseCase,
    private val removeFlightBookmark: RemoveFlightBookmarkUseCase,
    private val registerFlightNotification: RegisterFlightNotificationUseCase,
    private val unregisterFlightNotification: UnregisterFlightNotificationUseCase,
    private val isFlightNotificationRegistered: IsFlightNotificationRegisteredUseCase,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {
    /**
     * Stays null until the first combined emission; handleQuickTileError replaces it with an empty
     * list, so null and empty mean different things.
     */
    private val quickTilesState: MutableStateFlow<List<Resource2<DashboardTile>>?> =
        MutableStateFlow(null)

    // Each flow starts its observation the first time it is read.
    private val quickTilesFlow: StateFlow<List<Resource2<DashboardTile>>?> by lazy {
        startObservingQuickTiles()
        quickTilesState.asStateFlow()
    }

    /**
     * Seeded with args.flight so a passed model shows before getFlight emits; it is null when the
     * screen was opened with only a flight id.
     */
    private val flightState: MutableStateFlow<FlightUIModel?> by lazy {
        MutableStateFlow(args.flight)
    }
    private val flightFlow: StateFlow<FlightUIModel?> by lazy {
        startObservingFlight()
        flightState.asStateFlow()
    }

    /**
     * Stays false until checkBookmarkStatus answers, so toggleBookmark treats a tap before then as
     * a save.
     */
    private val isBookmarkedState = MutableStateFlow(false)
    private val isBookmarkedFlow: StateFlow<Boolean> by lazy {
        checkBookmarkStatus()
        isBookmarkedState.asStateFlow()
    }

    private val isNotificationRegisteredState = MutableStateFlow(false)
    private val isNotificationRegisteredFlow: StateFlow<Boolean> by lazy {
        checkRegisteredForNotificationsStatus()
        isNotificationRegisteredState.asStateFlow()
    }

    private val mutableEventStream = EventChannel<FlightDetailsEvent>()
    private val eventStream = mutableEventStream.asFlow()

    /**
     * Records the last bookmark action that succeeded, SAVED or REMOVED, and is reported in the
     * Close event; it stays NONE if neither ran.
     */
    private var interaction = FlightInteraction.NONE

    /**
     * Gives the JVM method the name flightFlowState, so Java callers see it under that name.
     */
    @JvmName("flightFlowState")
    fun getFlightFlow(): StateFlow<FlightUIModel?> = flightFlow

    fun getEventFlow(): EventFlow<FlightDetailsEvent> = eventStream

    @JvmName("quickTilesFlowState")
    fun getQuickTilesFlow(): StateFlow<List<Resource2<DashboardTile>>?> = quickTilesFlow

    fun getIsBookmarkedFlow(): StateFlow<Boolean> = isBookmarkedFlow

    fun getIsNotificationRegisteredFlow(): StateFlow<Boolean> = isNotificationRegisteredFlow

    /**
     * Reading isBookmarkedFlow here starts the status check if the UI has not read it yet.
     */
    fun toggleBookmark() {
        if (isBookmarkedFlow.value) unsaveFlight() else saveFlight()
    }

    fun emitInteractionEvent() {
        mutableEventStream.send(FlightDetailsEvent.Close(interaction))
    }

    fun toggleNotifications() {
        if (isNotificationRegisteredFlow.value) unregisterNotifications()
        else registerNotifications()
    }

    fun onQuickTileClick(type: QuickTileType) {
        mutableEventStream.send(FlightDetailsEvent.OpenQuickTile(type))
    }

    fun onShare() {
        // Shares only the flight model current at the time of the tap; if it is still null, the
        // block does nothing.
        viewModelScope.launchCatching(Timber.Forest::e) {
            getFlightFlow().value?.let {
                shareFlight(it.id).await()
            }
        }
    }

    /**
     * Prefers the id of the passed model over args.flightId; if both are null it throws
     * IllegalStateException, which the launchCatching handler of the calling coroutine receives.
     */
    private fun resolveFlightId() =
        args.flight?.id ?: args.flightId
        ?: error("Flight details were opened without a flight id!")

    /**
     * flatMapLatest cancels the weather combine of the previous flight model whenever a new one
     * arrives; combine emits only after both airports have emitted once, and a null flight yields
     * a single Idle.
     */
    private fun observeWeather(): Flow<Resource2<FlightWeather>> =
        flightFlow.flatMapLatest { flightUIModel ->
            flightUIModel?.let { flight ->
                combine(
                    observeAirportWeather(flight.origin.iata),
                    observeAirportWeather(flight.destination.iata),
                ) { originWeather, destinationWeather ->
                    weatherMapper.buildRouteWeather(originWeather, destinationWeather, flight)
                }.toStatefulData().onError(WeatherErrorLogger)
            } ?: flowOf(Resource2.Idle)
        }

    /**
     * A one-shot query; a failure is only logged, and the state stays false.
     */
    private fun checkBookmarkStatus() =
        viewModelScope.launchCatching(Timber.Forest::e) {
            isBookmarkedState.value =
                isFlightBookmarked(resolveFlightId()).await()
        }

    private fun checkRegisteredForNotificationsStatus() =
        viewModelScope.launchCatching(Timber.Forest::e) {
            isNotificationRegisteredState.value =
                isFlightNotificationRegistered(resolveFlightId()).await()
        }

    /**
     * Converts the reactive stream from getFlight to a Flow, and each mapped emission overwrites
     * the args seed in flightState.
     */
    private fun startObservingFlight() =
        viewModelScope.launchCatching(Timber.Forest::e) {
            getFlight(resolveFlightId())
                .asFlow()
                .map { flight -> flightMapper.map(flight) }
                .collectLatest { mappedFlight -> flightState.value = mappedFlight }
        }

    /**
     * The tile types are fetched once through flow{}, so combine pairs that same list with every
     * later weather update; a failure in the fetch or the collection goes to handleQuickTileError.
     */
    private fun startObservingQuickTiles() =
        viewModelScope.launchCatching(::handleQuickTileError) {
            combine(
                flow { emit(fetchFlightDetailsQuickTiles()) },
                observeWeather(),
                ::mapToQuickTileItems,
            ).collectLatest { quickTileItems ->
                quickTilesState.value = quickTileItems
            }
        }

    /**
     * Example: tiles [A, B] with Normal weather give [Normal(A), Normal(B), Normal(origin),
     * Normal(destination)]; with Idle the last two are Idle; with Error or Loading only the two
     * tile entries remain.
     */
    private fun mapToQuickTileItems(
        quickTilesData: List<QuickTileType>,
        weatherData: Resource2<FlightWeather>,
    ): List<Resource2<DashboardTile>> = mutableListOf<Resource2<DashboardTile>>()
        .apply {
            val mappedQuickTilesData = quickTilesData
                .map { Resource2.Normal(DashboardTile.QuickTile(it)) }
            addAll(mappedQuickTilesData)
            when (weatherData) {
                is Resource2.Error,
                is Resource2.Loading,
                -> Unit
                is Resource2.Idle -> {
                    add(Resource2.Idle)
                    add(Resource2.Idle)
                }
                is Resource2.Normal -> {
                    add(Resource2.Normal(weatherMapper.formatWeather(weatherData.data.origin)))
                    add(Resource2.Normal(weatherMapper.formatWeather(weatherData.data.destination)))
                }
            }
        }
        .toList()

    /**
     * Steps run in order, so if addFlightBookmark throws, interaction and isBookmarkedState stay
     * unchanged; registerNotifications then starts its own coroutine and does not fail the save.
     */
    private fun saveFlight() =
        viewModelScope.launchCatching(::handleSaveFlightError) {
            flightState.value?.flightNumber?.let(analyticsTracker::trackSavedFlight)
            addFlightBookmark(resolveFlightId())
            interaction = FlightInteraction.SAVED
            isBookmarkedState.value = true
            registerNotifications()
        }

    /**
     * If removeFlightBookmark throws, the bookmark flag and interaction keep their old values and
     * notifications stay registered.
     */
    private fun unsaveFlight() =
        viewModelScope.launchCatching(::handleUnSaveFlightError) {
            analyticsTracker.trackRemoveFlightTap()
            removeFlightBookmark(resolveFlightId())
            interaction = FlightInteraction.REMOVED
            isBookmarkedState.value = false
            unregisterNotifications()
        }

    /**
     * Does nothing when permission is not granted; otherwise the flag turns true before the
     * registration call finishes, and handleRegisterNotificationsError resets it to false if that
     * call fails.
     */
    private fun registerNotifications() =
        viewModelScope.launchCatching(
            ::handleRegisterNotificationsError,
        ) {
            if (permissionController.requestPermission(Permission.NOTIFICATIONS) == PermissionResult.GRANTED) {
                isNotificationRegisteredState.value = true
                registerFlightNotification(resolveFlightId()).await()
            }
        }

    /**
     * Clears the flag before the call finishes; handleUnregisterNotificationsError sets it back to
     * true if the call fails.
     */
    private fun unregisterNotifications() =
        viewModelScope.launchCatching(
            ::handleUnregisterNotificationsError,
        ) {
            isNotificationRegisteredState.value = false
            unregisterFlightNotification(resolveFlightId()).await()
        }

    /**
     * Replaces a null or partial tile list with an empty one, so a failed load shows no tiles
     * rather than staying in the initial null state.
     */
    private fun handleQuickTileError(error: Throwable) {
        quickTilesState.value = emptyList()
        Timber.e(error)
    }

    private fun handleSaveFlightError(error: Throwable) {
        Timber.e(error)
    }

    private fun handleUnSaveFlightError(error: Throwable) {
        Timber.e(error)
    }

    private fun handleRegisterNotificationsError(error: Throwable) {
        isNotificationRegisteredState.value = false
        Timber.e(error)
    }

    private fun handleUnregisterNotificationsError(error: Throwable) {
        isNotificationRegisteredState.value = true
        Timber.e(error)
    }

    /**
     * Passed to onError in observeWeather so that failures in the route weather flow are logged
     * with a fixed message.
     */
    private object WeatherErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Timber.e(error, "Failed to fetch weather")
        }
    }
}
