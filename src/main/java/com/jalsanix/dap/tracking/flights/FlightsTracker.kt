/*
 * Sends flight-list analytics events through AnalyticsTracker. A selected day is sent as its
 * offset from today, a filter focus as a lowercase key, and the screen-shown event has no
 * parameter. The empty-search path subscribes to ObserveSearchResults on the IO scheduler, handles
 * the result on main, and disposes its own subscription after tracking.
 */
package com.jalsanix.dap.tracking.flights

import io.reactivex.disposables.Disposable
import analytics.AnalyticsTracker
import schedulers.observeOnMain
import schedulers.subscribeOnIO
import app.search.usecase.ObserveSearchResults
import tracking.FlightTracker
import search.model.SearchQuery
import com.jalsanix.presentation.flight.flights.model.FlightListViewModel.Focus
import timber.log.Timber
import java.time.Duration
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Locale

class FlightsTracker(
        private val tracker: AnalyticsTracker,
        private val observeSearchQuery: ObserveSearchResults
) : FlightTracker {

    private var subscription: Disposable? = null

    override fun onDaySelected(date: ZonedDateTime) {
        tracker.trackEventWithParam(ACTION_DAY_SELECTED, EVENT_DAY_SELECTED_PARAM_DAY, formatDayOffset(date))
    }

    override fun onListScreenShown() {
        tracker.trackEvent(ACTION_LIST_SCREEN_SHOWN)
    }

    override fun onFilterChanged(focus: Focus?) {
        tracker.trackEventWithParam(ACTION_FILTER_TYPE, PARAM_FILTER_TYPE, focusToKey(focus))
    }

    // Only the first emitted search query is tracked
    override fun startTrackingEmptyResults() {
        // The disposable is stored so trackEmptyResult can dispose the stream once the query is
        // tracked.
        subscription = observeSearchQuery.observe()
                .subscribeOnIO()
                .observeOnMain()
                .take(1)
                .subscribe({ searchQuery -> trackEmptyResult(searchQuery) }, { Timber.e(it) })
    }

    private fun formatDayOffset(date: ZonedDateTime): String {
        // Both values are cut to the start of the day in the selected date's zone, so the
        // difference counts whole days. For example, a date two days ahead gives "2" and yesterday
        // gives "-1".
        val selectedDate = date.truncatedTo(ChronoUnit.DAYS)
        val now = ZonedDateTime.now()
                .withZoneSameLocal(date.zone)
                .truncatedTo(ChronoUnit.DAYS)

        return Duration.between(now, selectedDate).toDays().toString()
    }

    private fun focusToKey(focus: Focus?): String {
        // A null focus maps to "all"; otherwise the enum name is lowercased with the default
        // locale.
        return focus?.name?.lowercase(Locale.getDefault()) ?: "all"
    }

    private fun trackEmptyResult(searchQuery: SearchQuery) {
        tracker.trackEventWithParam(ACTION_EMPTY_SEARCH, EMPTY_SEARCH_PARAM_TERM, searchQuery.query)

        // Ends the subscription after the one tracked query; the safe call tolerates a null field.
        subscription?.dispose()
    }

    companion object {
        private const val ACTION_DAY_SELECTED = "flight_day_selected"
        private const val EVENT_DAY_SELECTED_PARAM_DAY = "day"
        private const val ACTION_LIST_SCREEN_SHOWN = "flight_list_screen"
        private const val ACTION_FILTER_TYPE = "flight_filter_type"
        private const val PARAM_FILTER_TYPE = "type"
        private const val ACTION_EMPTY_SEARCH = "flight_empty_search"
        private const val EMPTY_SEARCH_PARAM_TERM = "search_term"
    }
}
