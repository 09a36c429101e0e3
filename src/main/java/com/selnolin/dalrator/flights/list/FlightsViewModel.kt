/*
 * Shows one selected day's flights as UI models, split into departures and arrivals, along with a
 * loading, normal or error state. The first read of `flights` starts a fetch. The fetch combines
 * that day's flights from `getFlights` with `dateFlow`, keeps only flights at or after that time,
 * maps them and publishes them in `flightsState`. Changing `currentDate` starts a new fetch, while
 * moving `dateFlow` only re-filters the running collection. `onRefresh` and the fetch both write
 * `mutableUiState`, so whichever writes last decides the shown state.
 */
package com.selnolin.dalrator.flights.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selnolin.dalrator.flights.model.FlightUIModel
import com.jalsanix.dap.core.domain.flight.GetFlights
import com.jalsanix.utility.utils.android.extensions.launchCatching
import com.jalsanix.utility.utils.android.extensions.setError
import com.jalsanix.utility.utils.android.extensions.setNormalState
import com.jalsanix.utility.utils.android.extensions.setLoadingState
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import com.jalsanix.utility.utils.coroutines.SerialJob
import com.jalsanix.utility.utils.extensions.toStateFlow
import dates.canShowEarlierFlights
import events.EventChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import java.time.Clock
import java.time.ZonedDateTime
import kotlin.properties.Delegates
import app.flight.status.FlightUIModelMapper
import flight.usecase.FlightDaysRefresher
import timber.log.Timber

class FlightsViewModel(
    private val getFlights: GetFlights,
    private val mapper: FlightUIModelMapper,
    private val incrementalSyncFlights: FlightDaysRefresher,
    private val clock: Clock
) : ViewModel() {

    companion object

    private val mutableUiState = MutableStateFlow<UIState>(UIState.LOADING)
    val uiState: StateFlow<UIState> = mutableUiState.asStateFlow()

    /**
     * Seconds and nanos are cleared, so the bound starts at the current minute. It sets the
     * earliest flight time shown, not the day being queried.
     */
    private val dateFlow: MutableStateFlow<ZonedDateTime> =
        MutableStateFlow(ZonedDateTime.now(clock).withSecond(0).withNano(0))

    val shouldShowEarlierFlights: StateFlow<Boolean> by lazy {
        // This is true only for a loaded, non-empty list and a passing check one minute before the
        // bound. A null list during a fetch gives false.
        combine(flights, dateFlow) { flightModels, time ->
            time.minusMinutes(1).canShowEarlierFlights(clock) && flightModels != null && flightModels.isNotEmpty()
        }.toStateFlow(viewModelScope, false)
    }

    /**
     * Null means nothing is loaded yet, or a new fetch has just cleared the list.
     */
    private val flightsState = MutableStateFlow<List<FlightUIModel>?>(null)

    /**
     * Because this is lazy, the first read starts the fetch and later reads reuse the same flow.
     */
    val flights by lazy {
        fetchFlights()
        flightsState.asStateFlow()
    }

    val departureFlights by lazy {
        // Null resets are filtered out, so only loaded lists reach this split.
        flights.filterNotNull().map { flightUIModels ->
            flightUIModels.filter { !it.isArrival }
        }.toStateFlow(viewModelScope, null)
    }

    val arrivalFlights by lazy {
        flights.filterNotNull().map { flightUIModels ->
            flightUIModels.filter { it.isArrival }
        }.toStateFlow(viewModelScope, null)
    }

    private val events = EventChannel<BookingOverviewActions>()
    val eventFlow = events.asFlow()

    private val fetchJob = SerialJob()

    // Flights are fetched again whenever the selected date changes.
    private var currentDate: ZonedDateTime by Delegates.observable(ZonedDateTime.now(clock)) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            fetchFlights()
        }
    }

    fun onDateSelected(dateTime: ZonedDateTime) {
        currentDate = dateTime
    }

    // Falls back to the start of the day when an hour earlier can't be shown.
    fun shiftDateBackOneHour() {
        // For example, a bound of 10:30 moves to 09:30 if 09:30 passes the check, and to 00:00 of
        // the same day otherwise.
        dateFlow.value =
            (dateFlow.value.minusHours(1L).takeIf { it.canShowEarlierFlights(clock) } ?: dateFlow.value.withHour(0)
                .withMinute(0)
                .withSecond(0))
    }

    fun onFlightClicked(flightUIModel: FlightUIModel) {
        events.send(BookingOverviewActions.OpenFlightDetails(flightUIModel))
    }

    fun onRefresh() {
        viewModelScope.launchCatching(
            onError = Timber.Forest::e
        ) {
            mutableUiState.setLoadingState()
            // The loading state is set before the sync and loaded only after it completes; on
            // failure the state is set to error and the error is logged.
            try {
                // `refreshAll` returns an Rx type, and `await` suspends until it completes or
                // throws.
                incrementalSyncFlights.refreshAll().await()
            } catch (e: Exception) {
                mutableUiState.setError()
                throw e
            }
            mutableUiState.setNormalState()
        }
    }

    fun onSearchFilterButtonClicked() {
        events.send(BookingOverviewActions.OpenDatePicker)
    }

    private fun fetchFlights() {
        viewModelScope.launchCatching(
            onError = Timber.Forest::e,
        ) {
            // The list is cleared before the new fetch, so observers see null and
            // `shouldShowEarlierFlights` turns false while the new day loads.
            flightsState.value = null
            fetchJob.runSerially {
                // `currentDate` is read when this runs, so it picks the day. With a bound of
                // 14:00, a flight at 14:00 is kept and one at 13:59 is dropped.
                getFlights(currentDate).asFlow()
                    .combine(dateFlow) { flights, currentTime ->
                        flights.filter { it.scheduledDateTime >= currentTime }
                    }
                    .onStart { mutableUiState.setLoadingState() }
                    .map { list ->
                        list.map {
                            mapper.map(it)
                        }
                    }
                    .catch { mutableUiState.setError() }
                    .collectLatest {
                        // Each new filtered list replaces the previous one and puts the screen
                        // back in the normal state.
                        flightsState.value = it
                        mutableUiState.setNormalState()
                    }
            }
        }
    }
}
