/*
 * Exposes the dashboard's news alerts, bookmarked flights and quick tiles as three Resource2 state
 * flows, each starting at Idle and filled by a coroutine in viewModelScope. A flow starts loading
 * only when its public property is first read. Bookmarks follow a reactive stream for as long as
 * the scope lives. Alerts and tiles are fetched once, and tiles are fetched again on refresh. User
 * actions leave as one-off DashboardAction events through the EventChannel exposed as actions.
 * Loading failures go to a handler that puts the matching flow into an error state and logs it.
 */
package com.selnolin.dalrator.dashboard

import app.alert.model.AlertUIModel
import app.alert.NewsAlertMapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmarks.RemoveBookmarkUseCase
import com.selnolin.alert.FetchNewsAlerts
import com.selnolin.dalrator.flights.model.FlightUIModel
import com.selnolin.dalrator.generic.extension.emptyIfEmptyCollection
import com.selnolin.dalrator.generic.extension.mapData
import com.selnolin.dalrator.generic.extension.setCollection
import com.selnolin.dalrator.generic.extension.setEmpty
import com.selnolin.dalrator.generic.extension.setError
import com.selnolin.dalrator.generic.extension.toStatefulData
import com.selnolin.dashboard.FetchDashboardQuickTiles
import com.selnolin.dashboard.model.QuickTileType
import com.jalsanix.dap.core.domain.flight.bookmark.GetBookmarkedFlights
import com.jalsanix.utility.utils.android.extensions.launchCatching
import app.flight.status.FlightUIModelMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import events.EventChannel
import app.ui.model.Resource2
import flight.usecase.ShareFlightUseCase
import timber.log.Timber

internal class DashboardViewModel(
    private val fetchAlerts: FetchNewsAlerts,
    private val fetchDashboardQuickTiles: FetchDashboardQuickTiles,
    private val getBookmarkedFlights: GetBookmarkedFlights,
    private val alertsMapper: NewsAlertMapper,
    private val mapper: FlightUIModelMapper,
    private val shareFlight: ShareFlightUseCase,
    private val removeFlightBookmark: RemoveBookmarkUseCase,
) : ViewModel() {

    private val alertsFlow = MutableStateFlow<Resource2<List<AlertUIModel>>>(Resource2.Idle)

    private val bookmarksFlow = MutableStateFlow<Resource2<List<FlightUIModel>>>(Resource2.Idle)

    private val quickTilesFlow = MutableStateFlow<Resource2<List<QuickTileType>>>(Resource2.Idle)

    private val events = EventChannel<DashboardAction>()

    // Each flow starts loading its data on first access
    val flights by lazy {
        // Because the property is lazy, this launch runs once per ViewModel, however often flights
        // is read.
        startObservingBookmarks()
        bookmarksFlow.asStateFlow()
    }

    val news by lazy {
        startFetchingAlerts()
        alertsFlow.asStateFlow()
    }

    val quickTiles by lazy {
        startFetchingQuickTiles()
        quickTilesFlow.asStateFlow()
    }

    val actions = events.asFlow()

    private fun startFetchingAlerts() {
        viewModelScope.launchCatching(::handleAlertsError) {
            alertsFlow.setEmpty()
            // Keeps at most the first three fetched alerts, so a fetch returning five yields three
            // UI models.
            alertsFlow.setCollection(fetchAlerts().take(3).map(alertsMapper::toAlertUiModel))
        }
    }

    private fun startObservingBookmarks() {
        viewModelScope.launchCatching(::handleBookmarksError) {
            // The Rx stream is turned into a Flow and wrapped as stateful data, and each
            // emission's flights are mapped to FlightUIModel before being written to
            // bookmarksFlow.
            getBookmarkedFlights()
                .asFlow()
                .toStatefulData()
                .emptyIfEmptyCollection()
                .mapData { flights -> flights.map(mapper::map) }
                .collectLatest { data -> bookmarksFlow.value = data }
        }
    }

    /**
     * The default of true applies on first access, while refresh passes false so the current tiles
     * are not reset by setEmpty while the new fetch runs.
     */
    private fun startFetchingQuickTiles(showLoading: Boolean = true) {
        viewModelScope.launchCatching(::handleQuickTileError) {
            if (showLoading) quickTilesFlow.setEmpty()
            quickTilesFlow.setCollection(fetchDashboardQuickTiles())
        }
    }

    fun onAlertClicked(alert: AlertUIModel) {
        // An alert without a url sends no event, so clicking it does nothing.
        val url = alert.url ?: return
        events.send(DashboardAction.OpenUrl(url))
    }

    fun onFlightClicked(flight: FlightUIModel) {
        events.send(DashboardAction.OpenFlightDetails(flight))
    }

    fun onFlightMenuRequested(flight: FlightUIModel) {
        events.send(DashboardAction.OpenMore(flight))
    }

    fun onQuickTileClicked(type: QuickTileType) {
        events.send(DashboardAction.OpenQuickTile(type))
    }

    fun onRemoveBookmark(flight: FlightUIModel) {
        viewModelScope.launchCatching(::handleBookmarkError) {
            // await suspends until the Rx removal finishes, and a failure goes to
            // handleBookmarkError.
            removeFlightBookmark(flight.id).await()
        }
    }

    fun refresh() {
        // Refresh reloads only the quick tiles, and alerts and bookmarks are left as they are.
        startFetchingQuickTiles(showLoading = false)
    }

    fun onSearchClicked() {
        events.send(DashboardAction.OpenFlightSearch)
    }

    fun onShare(flight: FlightUIModel) {
        // A sharing failure is only logged, and neither state nor events change.
        viewModelScope.launchCatching(Timber.Forest::e) {
            shareFlight(flight.id).await()
        }
    }

    private fun handleAlertsError(throwable: Throwable) {
        alertsFlow.setError(throwable)
        Timber.e(throwable)
    }

    private fun handleBookmarksError(throwable: Throwable) {
        Timber.e(throwable)
        bookmarksFlow.setError(throwable)
    }

    /**
     * A failed removal leaves the bookmark list untouched; the screen only gets a one-off
     * OpenBookmarkRemovalFailed event.
     */
    private fun handleBookmarkError(throwable: Throwable) {
        events.send(DashboardAction.OpenBookmarkRemovalFailed)
        Timber.e(throwable)
    }

    /**
     * Refresh uses this handler too, so a failed refresh sets the error state even though no
     * loading state was shown.
     */
    private fun handleQuickTileError(throwable: Throwable) {
        quickTilesFlow.setError(throwable)
        Timber.e(throwable)
    }

    private companion object
}
