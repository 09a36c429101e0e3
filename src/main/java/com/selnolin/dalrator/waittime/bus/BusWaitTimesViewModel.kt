/*
 * Exposes bus stop wait times and a generic content page to the UI as StateFlows, and starts
 * loading each one the first time its flow is read. The bus fetch sets loading, publishes the
 * mapped stops and the formatted last-updated time, then sets normal; a failure sets error and is
 * logged. Generic content is refreshed through updateGenericContent while the "bus-wait-times"
 * page is collected into its sections. refresh reruns both the fetch and the content update, each
 * inside its own SerialJob.
 */
package com.selnolin.dalrator.waittime.bus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.busstop.BusStopUiModel
import app.content.section.ContentSection
import app.waittime2.WaitTimeMapper
import content.page.ContentSupplier as UpdateGenericContent
import content.page.PageSource as GetGenericContentPage
import com.selnolin.waittime.bus.FetchBusStops
import com.jalsanix.utility.utils.android.extensions.setNormalState
import com.jalsanix.utility.utils.android.extensions.launchCatching
import com.jalsanix.utility.utils.android.extensions.launchSafely
import com.jalsanix.utility.utils.android.extensions.setErrorState
import com.jalsanix.utility.utils.android.extensions.setLoadingState
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import com.jalsanix.utility.utils.coroutines.SerialJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import events.EventChannel
import events.EventSource

class BusWaitTimesViewModel(
    private val fetchBusStops: FetchBusStops,
    private val getGenericContentPage: GetGenericContentPage,
    private val updateGenericContent: UpdateGenericContent,
    private val mapper: WaitTimeMapper
) : ViewModel() {

    private val uiStateFlow = MutableStateFlow<UIState>(UIState.LOADING)
    val uiState: StateFlow<UIState> = uiStateFlow.asStateFlow()

    private val lastUpdatedFlow = MutableStateFlow("")
    val lastUpdated: StateFlow<String> = lastUpdatedFlow.asStateFlow()

    // Fetching starts on first access
    private val busStopsFlow = MutableStateFlow<List<BusStopUiModel>>(emptyList())
    /**
     * The lazy delegate runs startFetchingBusWaitTimes only on the first read, so later reads
     * share one flow and refetching happens only through refresh.
     */
    val busStopsState: StateFlow<List<BusStopUiModel>> by lazy {
        startFetchingBusWaitTimes()
        busStopsFlow.asStateFlow()
    }

    // Updating and observing start on first access
    private val genericContentFlow = MutableStateFlow<List<ContentSection>>(emptyList())
    /**
     * The page collection starts once, here; refresh repeats only the update, so the page is never
     * collected twice.
     */
    val genericContentState: StateFlow<List<ContentSection>> by lazy {
        startUpdatingGenericContent()
        startObservingGenericContentPage()
        genericContentFlow.asStateFlow()
    }

    val events: EventSource<Any> = EventChannel()

    private val fetchJob = SerialJob()
    private val contentJob = SerialJob()

    private fun startObservingGenericContentPage() {
        viewModelScope.launchCatching {
            getGenericContentPage.getPage("bus-wait-times")
                .asFlow()
                .collect {
                    // Each emitted page replaces the whole section list rather than merging into
                    // it.
                    genericContentFlow.value = it.sections
                }
        }
    }

    private fun startUpdatingGenericContent() {
        viewModelScope.launchSafely(Timber::e) {
            contentJob.runSerially {
                updateGenericContent().await()
            }
        }
    }

    private fun handleError(error: Throwable) {
        uiStateFlow.setErrorState()
        Timber.e(error)
    }

    private fun startFetchingBusWaitTimes() {
        // A failure in fetchBusStops stops the block before busStopsFlow is assigned, so the last
        // stops stay shown while uiState becomes error.
        viewModelScope.launchSafely(::handleError) {
            fetchJob.runSerially {
                uiStateFlow.setLoadingState()
                val response = fetchBusStops()
                busStopsFlow.value = mapper.mapStops(response.stops)
                lastUpdatedFlow.value = mapper.formatTime(response.lastUpdated)
                uiStateFlow.setNormalState()
            }
        }
    }

    /**
     * This does not read the lazy properties, so calling it before the UI subscribes still fetches
     * but never starts the page observation.
     */
    fun refresh() {
        startFetchingBusWaitTimes()
        startUpdatingGenericContent()
    }

    companion object
}
