/*
 * Drives a search screen: it lists recent searches, streams suggestions for typed text, and runs a
 * search that closes the view on success. start loads recents and subscribes to debounced query
 * changes. Each suggestion batch is mapped on the computation scheduler, then either shown or,
 * when it is empty with no active query, replaced by recents. All subscriptions share one
 * CompositeDisposable, which dispose clears.
 */
package com.jalsanix.presentation.search

import app.search.config.SearchConfig
import app.search.usecase.SearchFlightsUseCase
import app.search.usecase.SearchResultsProvider
import app.search.usecase.SearchUseCase
import app.search.SearchSuggestionMapper
import schedulers.observeOnMain
import rx.applySchedulers
import com.jalsanix.dap.core.domain.search.model.SearchType
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import contract.BasePresenter
import contract.SearchTracker
import contract.SearchView
import search.model.SearchQuery
import items.SearchItem
import java.util.concurrent.TimeUnit
import kotlin.Pair

class SearchPresenter(
    private val searchFlight: SearchUseCase,
    private val view: SearchView,
    private val getRecentSearches: SearchResultsProvider,
    private val searchMapper: SearchSuggestionMapper,
    private val getSearchSuggestions: SearchFlightsUseCase,
    private val searchTracker: SearchTracker,
    private val searchConfig: SearchConfig,
) : BasePresenter {

    /**
     * Holds every subscription, including repeated recent loads, for dispose to cancel.
     */
    private var disposables = CompositeDisposable()

    override fun start() {
        getRecentSearchQueries()
        observeSuggestions()
        searchTracker.trackStart()
    }

    override fun closeView() {
        view.close()
    }

    override fun onQueryChanged(query: String) {
        executeSearch(SearchQuery(SearchType.UNDEFINED, query, query, null))
    }

    override fun onClearQuery() {
        searchTracker.clear()
        view.query = ""
    }

    override fun onSuggestionSelected(searchSuggestion: SearchItem) {
        // Tracks the typed text together with the chosen item's query before the search runs.
        searchTracker.trackSuggestionSelected(view.query, searchSuggestion.query)
        executeSearch(searchSuggestion.query)
    }

    /**
     * Example: with allowEmptyRecentResults on and an empty field this gives true; any typed text
     * gives false.
     */
    private fun shouldShowRecentSearches() =
        searchConfig.allowEmptyRecentResults && view.query.isEmpty()

    /**
     * Always false while default suggestions are enabled, whatever the field holds.
     */
    private fun isQueryActive() =
        !searchConfig.defaultSearchSuggestionEnabled && view.query.isNotEmpty()

    // Passes on queries that are long enough or empty
    private fun queryChanges(): Flowable<String> =
        view.queryChanges
            .debounce(QUERY_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
            .filter { it.length >= searchConfig.minQueryLength || it.isEmpty() }
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)

    private fun processRecentSearch(searchTerms: List<SearchItem>) {
        if (searchTerms.isNotEmpty() || shouldShowRecentSearches()) {
            view.displayRecentSearches(searchTerms)
        }
    }

    private fun processSuggestions(suggestions: List<SearchItem.HighlightedSuggestion>) {
        // Example: no suggestions and an empty field reload the recents; with default suggestions
        // disabled and text typed, the empty list is displayed.
        if (suggestions.isEmpty() && !isQueryActive()) {
            getRecentSearchQueries()
        } else {
            view.displaySuggestions(suggestions)
        }

        // Tracking does not depend on what was displayed; empty suggestions with an empty field
        // record nothing.
        if (suggestions.isNotEmpty()) {
            searchTracker.trackSuggestions(view.query)
        } else if (view.query.isNotEmpty()) {
            searchTracker.trackNoResults(view.query)
        }
    }

    private fun executeSearch(searchQuery: SearchQuery) {
        // Closes the view on success; failures are only logged, which leaves the view open.
        searchFlight(searchQuery)
            .applySchedulers()
            .observeOnMain()
            .subscribe(
                { view.close() },
                Timber.Forest::e,
            )
            .addTo(disposables)
    }

    private fun observeSuggestions() {
        // view.query is read on the main thread as each result arrives, so the mapper works
        // against the current text rather than the requested one; the mapping itself then runs on
        // the computation scheduler.
        getSearchSuggestions(queryChanges())
            .applySchedulers()
            .observeOnMain()
            .map { Pair(it, view.query) }
            .observeOn(Schedulers.computation())
            .map { (searchItems, query) ->
                searchMapper.mapSuggestions(
                    searchItems,
                    query,
                    searchConfig.defaultSearchSuggestionEnabled,
                )
            }
            .observeOnMain()
            .subscribe(
                ::processSuggestions,
                { Timber.e(it) },
            )
            .addTo(disposables)
    }

    /**
     * Each call adds a new subscription, and processSuggestions may call this repeatedly.
     */
    fun getRecentSearchQueries() {
        getRecentSearches()
            .map { recents -> recents.map { searchMapper.mapQuery(it) } }
            .applySchedulers()
            .observeOnMain()
            .subscribe(
                ::processRecentSearch,
                { Timber.e(it) },
            )
            .addTo(disposables)
    }

    override fun dispose() {
        // clear disposes the subscriptions but keeps the container usable, so start can subscribe
        // again.
        disposables.clear()
    }

    companion object {
        /**
         * Quiet time before a typed query is emitted; with minQueryLength 3, "ab" is then dropped
         * while "" and "abc" pass.
         */
        private const val QUERY_DEBOUNCE_MS = 200L
    }
}
