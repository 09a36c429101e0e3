/*
 * Presents the flight list's search field. startPresenting streams the display text of the current
 * search query to the view, onDismiss records the clearing and runs the clear-search use case, and
 * onDateChanged passes a picked date to the navigator. Both streams run on the IO scheduler and
 * report on the main thread. They are held in one CompositeDisposable that onConfirm clears, which
 * also cancels a clear still in progress.
 */
package com.jalsanix.presentation.flight.flights.search

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.time.ZonedDateTime
import app.picker.DateSelectionListener
import picker.FlightListSearchTracker
import picker.FlightListSearchView
import app.picker.PickerCallbacks
import timber.log.Timber
import search.model.SearchQuery
import schedulers.observeOnMain
import schedulers.subscribeOnIO
import app.search.usecase.DefaultSearchUseCase
import app.search.usecase.ObserveSearchResults
import contract.SearchTracker

class FlightListSearchPresenter(
    private val view: FlightListSearchView,
    private val navigator: DateSelectionListener,
    private val observeSearchQuery: ObserveSearchResults,
    private val clearSearch: DefaultSearchUseCase,
    private val searchTracker: SearchTracker,
    private val flightListSearchTracker: FlightListSearchTracker
) : PickerCallbacks {

    private var subscriptions = CompositeDisposable()

    private fun clearSearchResults() {
        clearSearch()
            .subscribeOnIO()
            .observeOnMain()
            .subscribeBy(
                onError = { Timber.e(it) },
                onComplete = { logSearchCleared() }
            )
            .addTo(subscriptions)
    }

    private fun logSearchCleared() {
        Timber.i("Search cleared")
    }

    override fun onConfirm() {
        subscriptions.clear()
    }

    override fun startPresenting() {
        observeSearchQuery.observe()
            .map(::extractQuery)
            .subscribeOnIO()
            .observeOnMain()
            .distinctUntilChanged()
            .subscribe(
                { query -> view.showSearchQuery(query) },
                { exception -> Timber.e(exception) }
            )
            .addTo(subscriptions)
    }

    private fun extractQuery(it: SearchQuery) = it.display

    override fun onDateChanged(date: ZonedDateTime) {
        navigator.onDateSelected(date)
    }

    override fun onDismiss() {
        // Tracking comes before the clear starts, so it is recorded even if clearing then fails,
        // and that failure is only logged.
        searchTracker.trackSearchCleared()
        clearSearchResults()
    }
}
