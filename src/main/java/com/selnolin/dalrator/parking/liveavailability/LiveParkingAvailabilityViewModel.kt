/*
 * Shows live parking availability: it fetches lots through the use case, maps them to UI models
 * with the mapper, then filters and sorts them by the selected filter. The lazy properties start
 * their work on first read. sections starts a content update and a page observer, and
 * parkingAvailability, or visible through it, starts the first fetch. refresh repeats the fetch
 * and the content update, each passed through its own SerialJob. User actions leave as one-shot
 * navigation events, with taps reported to the tracker.
 */
package com.selnolin.dalrator.parking.liveavailability

import app.selection.updateSelection
import app.ui.model.SelectableItem
import events.EventChannel
import events.EventFlow
import app.parking.availability2.ParkingAnalytics
import app.parking.availability2.ParkingLotUiMapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import content.page.ContentSupplier
import content.page.PageSource
import parking.availability.ui.LiveParkingAvailabilityUIModel
import app.content.section.ContentSection
import com.selnolin.dalrator.genericcontent.model.GenericContentPageId
import com.selnolin.parking.booking.model.Coordinates
import com.selnolin.parking.liveavailability.LiveAvailabilityUseCase
import com.selnolin.parking.liveavailability.model.LiveAvailabilityFilterType
import com.jalsanix.utility.utils.extensions.launchCatching
import com.jalsanix.utility.utils.android.extensions.setError
import com.jalsanix.utility.utils.android.extensions.setLoadingState
import com.jalsanix.utility.utils.android.extensions.setNormalState
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import com.jalsanix.utility.utils.coroutines.SerialJob
import com.jalsanix.utility.utils.extensions.toStateFlow
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class LiveParkingAvailabilityViewModel(
    private val fetchLiveParkingAvailability: LiveAvailabilityUseCase,
    private val mapper: ParkingLotUiMapper,
    private val getGenericContentPage: PageSource,
    private val updateGenericContent: ContentSupplier,
    private val tracker: ParkingAnalytics
) : ViewModel() {

    /**
     * Starts as LOADING. Each fetch sets loading again and sets normal on success, while
     * handleError sets the error state.
     */
    private val mutableUiState = MutableStateFlow(UIState.LOADING)
    val uiState: StateFlow<UIState> = mutableUiState.asStateFlow()

    private val mutableSubtitle = MutableStateFlow("")
    /**
     * title reads mutableSubtitle, which holds the formatted time of the last successful fetch and
     * stays empty until one finishes.
     */
    val title: StateFlow<String> = mutableSubtitle.asStateFlow()

    private val mutableSections = MutableStateFlow<List<ContentSection>>(emptyList())
    /**
     * The first read starts the content update and page observation. Later reads do not restart
     * them; refresh repeats only the update.
     */
    val sections: StateFlow<List<ContentSection>> by lazy { initSections() }

    /**
     * There is one item per filter type, and only All starts selected and marked as default.
     */
    private val mutableFilters = MutableStateFlow(buildFilters())
    val filters: StateFlow<List<SelectableItem<LiveAvailabilityFilterType>>> =
        mutableFilters.asStateFlow()

    private val mutableParkingSpaces = MutableStateFlow<List<LiveParkingAvailabilityUIModel>>(emptyList())
    /**
     * The first read triggers the initial fetch and builds the filtered, sorted list.
     */
    val parkingAvailability: StateFlow<List<LiveParkingAvailabilityUIModel>> by lazy {
        buildParkingAvailability()
    }

    /**
     * True only when the state is NORMAL and the filtered list is empty. For example, Valet is
     * selected but no valet lots were loaded. Reading it also forces parkingAvailability and
     * therefore the first fetch.
     */
    val visible by lazy { buildEmptyState() }

    private val mutableEvents = EventChannel<ParkingNavigationAction>()
    val events: EventFlow<ParkingNavigationAction> = mutableEvents.asFlow()

    private val fetchJob = SerialJob()
    private val updateJob = SerialJob()

    /**
     * Sends NoNavigation; this method starts no fetch itself.
     */
    fun onRetryClicked() {
        mutableEvents.send(ParkingNavigationAction.NoNavigation)
    }

    fun onDirectionsClicked(coordinates: Coordinates) {
        tracker.trackNavigateTap()
        mutableEvents.send(ParkingNavigationAction.NavigateToParking(coordinates))
    }

    /**
     * Changing filters makes the combine in buildParkingAvailability emit a newly filtered list.
     */
    fun onFilterSelected(selected: SelectableItem<LiveAvailabilityFilterType>) {
        mutableFilters.update { filters -> filters.updateSelection(selected) }
        tracker.trackFilterTap(selected.data)
    }

    fun refresh() {
        fetchParkingAvailability()
        startUpdatingGenericContent()
    }

    /**
     * Only fetch failures reach this method. Content failures are just logged and leave uiState
     * unchanged.
     */
    private fun handleError(error: Throwable) {
        mutableUiState.setError()
        Timber.e(error)
    }

    private fun buildFilters(): List<SelectableItem<LiveAvailabilityFilterType>> =
        LiveAvailabilityFilterType.values().map {
            SelectableItem(
                data = it,
                isSelected = it == LiveAvailabilityFilterType.All,
                isDefault = it == LiveAvailabilityFilterType.All
            )
        }

    private fun initSections(): StateFlow<List<ContentSection>> {
        startUpdatingGenericContent()
        startObservingGenericContentPage()

        return mutableSections.asStateFlow()
    }

    private fun buildParkingAvailability(): StateFlow<List<LiveParkingAvailabilityUIModel>> {
        fetchParkingAvailability()

        val spaces = combine(mutableParkingSpaces, filters) { parkingSpaces, filters ->
            val currentFilter = filters.firstOrNull { it.isSelected }?.data
                ?: LiveAvailabilityFilterType.All

            // The when is an expression over the filter type, and every branch is then sorted by
            // order.
            when (currentFilter) {
                LiveAvailabilityFilterType.All -> parkingSpaces
                LiveAvailabilityFilterType.Valet -> parkingSpaces.filter {
                    it.type == LiveAvailabilityFilterType.Valet
                }
                LiveAvailabilityFilterType.Deck -> parkingSpaces.filter {
                    it.type == LiveAvailabilityFilterType.Deck
                }
            }.sortedBy { it.order }
        }

        // Holds an empty list until the combine first emits.
        return spaces.toStateFlow(viewModelScope, emptyList())
    }

    private fun buildEmptyState() =
        combine(
            uiState,
            parkingAvailability
        ) { uiState, parkingAvailabilities ->
            uiState == UIState.NORMAL && parkingAvailabilities.isEmpty()
        }.toStateFlow(viewModelScope, false)

    private fun fetchParkingAvailability() {
        viewModelScope.launchCatching(
            onError = { error ->
                handleError(error)
            }
        ) {
            // Loading is set inside the serial block, so each fetch shows LOADING again. If
            // fetchAvailability throws, the subtitle and spaces keep their previous values and
            // onError sets the error state.
            fetchJob.runSerially {
                mutableUiState.setLoadingState()

                val parkingState = fetchLiveParkingAvailability.fetchAvailability()
                // The time is taken on the device when the response arrives.
                mutableSubtitle.value = mapper.formatUpdatedTime(ZonedDateTime.now())
                mutableParkingSpaces.value = parkingState.parkingLotAvailabilities
                    .map { model -> mapper.toParkingLotUi(model) }

                mutableUiState.setNormalState()
            }
        }
    }

    private fun startObservingGenericContentPage() {
        viewModelScope.launchCatching(
            onError = { error ->
                Timber.e(error)
            }
        ) {
            // Each page emitted by the source replaces the sections wholesale. A failure is only
            // logged, and observation stops.
            getGenericContentPage.getPage(GenericContentPageId.LiveParkingAvailabilityPage.id)
                .asFlow()
                .collectLatest { page ->
                    mutableSections.value = page.sections
                }
        }
    }

    private fun startUpdatingGenericContent() {
        viewModelScope.launchCatching(
            onError = { error ->
                Timber.e(error)
            }
        ) {
            updateJob.runSerially {
                // Suspends until the reactive update completes; an error it signals is thrown here
                // and logged by onError.
                updateGenericContent().await()
            }
        }
    }
}
