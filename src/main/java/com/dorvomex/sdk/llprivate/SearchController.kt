/*
 * Runs debounced proximity searches against keyword indices held in the view model's state, and
 * publishes every outcome as dispatched actions rather than return values. proximitySearch cancels
 * any still-active earlier search, then launches a job that waits a query-dependent debounce. The
 * job then sends the query to the about dialog, a hidden POI lookup, or the full
 * autocomplete-and-search path. That path reuses suggestions and results from the state's result
 * cache when it can, otherwise computes them on Dispatchers.Default and writes an extended cache
 * back through an action. Each launched job dispatches ProximitySearchFinish when it ends,
 * cancelled or not.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import java.util.Locale

class SearchController(val llViewModel: LLViewModel) {

    /**
     * Query and job of the latest launched search, kept so that a newer call can cancel it.
     */
    private var backgroundSearchInProgress: String? = null
    private var backgroundSearchJobInProgress: Job? = null

    suspend fun proximitySearch(proximitySearchQuery: ProximitySearchQuery) {

        // coroutineScope makes proximitySearch return only once the launched job has finished or
        // been cancelled.
        coroutineScope {
            val query = proximitySearchQuery.query
            Log.d("dorvomex", "Search requested for |$query|")

            // Must run before the fields are overwritten, otherwise the older job's reference is
            // lost and it keeps running.
            maybeCancelBackgroundSearchJobInProgress()

            backgroundSearchInProgress = query
            backgroundSearchJobInProgress = launch {
                try {
                    val debounce = debounceTimeForQuery(query)
                    Log.d("dorvomex", "Will search |$query| in |$debounce| milliseconds")
                    // delay is cancellable, so a newer query arriving within the debounce cancels
                    // this one before any search work starts.
                    delay(debounce)

                    val hiddenPOIIDMaybe = maybeExtractHiddenPOIIDFromQuery(query)
                    // The about check comes first, so it wins over the hidden POI check when both
                    // could match.
                    if (tryExtractAboutColon(query)) {
                        handleAboutColon()
                    } else if (hiddenPOIIDMaybe == null) {
                        handleQueryOnBackgroundThread(proximitySearchQuery)
                    } else {
                        handleHiddenPOI(query!!)
                    }
                } finally {
                    // Runs on cancellation too, so every launched job signals finish once.
                    llViewModel.dispatchAction(LLAction.ProximitySearchFinish)
                }
            }

        }
    }

    /**
     * Builds a new map from only the primer queries and dispatches it in one action; a null primer
     * dispatches an empty map. Autocomplete here never expands exact matches and uses the default
     * locale, while search uses the application's locale.
     */
    fun primeSearchResultCache(llViewModel: LLViewModel, cachePrimer: List<String>?) {
        val resultCache = mutableMapOf<String, Pair<List<SearchSuggestion>, List<SearchResultPOI>>>()
        cachePrimer?.forEach {
            val llState = llViewModel.llState.value!!
            val tokenizedKeywordIndex = llState.keywordIndex!!
            val autocompleteSearchSuggestions = autocomplete(tokenizedKeywordIndex.keys, it, false, Locale.getDefault())
            val searchSuggestions = createSearchSuggestions(autocompleteSearchSuggestions)

            val llState2 = llViewModel.llState.value!!
            val tokenizedKeywordIndex2 = llState2.keywordIndex!!
            val searchResults = search(tokenizedKeywordIndex2, autocompleteSearchSuggestions.map { listOf(it) }, locale(llViewModel.getApplication()))

            resultCache[it] = Pair(searchSuggestions, searchResults)
        }
        llViewModel.dispatchAction(LLAction.SetSearchResultCache(resultCache))
    }

    private suspend fun handleQueryOnBackgroundThread(proximitySearchQuery: ProximitySearchQuery) {
        val llState = llViewModel.llState.value!!

        var searchResults: List<SearchResultPOI>? = null
        var searchSuggestions: List<SearchSuggestion>? = null
        val resultCache = llState.resultCache
        withContext(Dispatchers.Default) {

            // Passed-in suggestions skip both the cache and autocomplete; searchResults stays
            // null, so the search below still runs.
            if (proximitySearchQuery.searchSuggestions != null) {
                Log.d("dorvomex", "Search already has searchSuggestions so bypassing autocomplete call (user tapped enter to search across all searchSuggestions)")
                searchSuggestions = proximitySearchQuery.searchSuggestions
            } else {
                val query = proximitySearchQuery.requireQuery()
                Log.d("dorvomex", "Search began for |$query|")
                // A cache hit supplies both lists, so the search below is skipped unless the
                // cached results are empty.
                if (resultCache.containsKey(query)) {
                    Log.d("dorvomex", "Search found cache hit for |$query|")
                    searchSuggestions = resultCache.getValue(query).first
                    searchResults = resultCache.getValue(query).second

                } else {
                    Log.d("dorvomex", "Search found no cache hit for |$query| so will find Search Suggestions by calling autocomplete")
                    withContext(Dispatchers.Default) {
                        val tokenizedKeywordIndex = llState.keywordIndex!!
                        val autocompleteSearchSuggestions = autocomplete(tokenizedKeywordIndex.keys, query, proximitySearchQuery.doExpandQueriesDespiteExactMatch, proximitySearchQuery.locale)
                        searchSuggestions = createSearchSuggestions(autocompleteSearchSuggestions)
                        // Stop here if this search was cancelled meanwhile
                        yield()
                    }
                }
            }

            // Search runs only when suggestions exist but no results do. For example, a cache
            // entry with three suggestions and zero results is searched again.
            if (searchResults.isNullOrEmpty() && !searchSuggestions.isNullOrEmpty()) {
                var tokenizedKeywordIndex = llState.keywordIndex!!
                // Only for customAction are the programmatic search keywords merged into the
                // regular index.
                if ("customAction" == proximitySearchQuery.searchMethod) {
                    val programmaticSearchKeywordIndex = llState.programmaticSearchKeywordIndex!!
                    tokenizedKeywordIndex = combineKeywordIndices(tokenizedKeywordIndex, programmaticSearchKeywordIndex)
                }
                // Each suggestion is searched as its own one-term list.
                searchResults = search(
                    tokenizedKeywordIndex,
                    searchSuggestions!!.map { listOf(it.searchSuggestion) },
                    proximitySearchQuery.locale
                )
                // Stop here if this search was cancelled meanwhile, so no stale results are cached
                yield()

                // The cache is extended only when a query string exists; toMutableMap copies the
                // state's map, so the snapshot read above is not changed in place.
                proximitySearchQuery.query?.let { newCacheKey ->
                    val newResultCache = resultCache.toMutableMap()
                    newResultCache[newCacheKey] = Pair(searchSuggestions!!, searchResults!!)
                    llViewModel.dispatchAction(LLAction.SetSearchResultCache(newResultCache))
                }
            }
        }

        // Hiding suggestions empties only the suggestion list; the results are still published.
        searchSuggestions = if (proximitySearchQuery.hideSearchSuggestions) emptyList() else searchSuggestions ?: emptyList()
        searchResults = searchResults ?: emptyList()

        // All follow-up actions are collected and dispatched together in one call.
        val actions = mutableListOf<LLAction>()
        actions.addAll(
            actionsForMaybeUpdateSearchResults(searchSuggestions!!, searchResults!!, llState.isNavigationInputDisplayed)
        )
        actions.addAll(
            actionsForMaybeCalculateWalkTimesStart(llState.currentLocation, searchResults!!.map { it.poi })
        )
        // Only when suggestions were passed in and hidden do the matching POIs get highlighted and
        // the suggestions get stored as recent searches.
        if (proximitySearchQuery.hideSearchSuggestions && proximitySearchQuery.searchSuggestions != null) {
            actions.addAll(actionsForHighlightingPOIsForSuggestedLocations(llViewModel, llState, llViewModel.mapboxMap.cameraPosition, searchResults!!.map { it.poi }))
            actions.add(LLAction.AddSearchSuggestionsToRecentSearches(proximitySearchQuery.searchSuggestions))
        }
        llViewModel.dispatchMultipleActions(actions)
    }

    private fun createSearchSuggestions(autocompleteSearchSuggestion: List<String>) =
        autocompleteSearchSuggestion.map { SearchSuggestion(it) }

    /**
     * Looks the query's extracted ID up in poiIDIndex; an unknown ID yields empty results, and
     * suggestions are always empty here.
     */
    private fun handleHiddenPOI(query: String) {
        val llState = llViewModel.llState.value!!
        val hiddenPOIID = maybeExtractHiddenPOIIDFromQuery(query)
        val searchResults = if (llState.poiIDIndex!!.containsKey(hiddenPOIID)) {
            listOf(SearchResultPOI(llState.poiIDIndex!![hiddenPOIID]!!))
        } else {
            emptyList()
        }
        llViewModel.dispatchMultipleActions(
            actionsForMaybeUpdateSearchResults(
                emptyList(),
                searchResults,
                llState.isNavigationInputDisplayed
            )
        )
    }

    /**
     * Two separate dispatches: the about dialog opens first, then the search view is minimized.
     */
    private fun handleAboutColon() {
        llViewModel.dispatchAction(LLAction.ShowAboutDialogStart)
        llViewModel.dispatchAction(LLAction.MinimizeSearchViewStart)
    }

    /**
     * Only an active job is cancelled; a finished job is left as it is and its query name stays
     * recorded.
     */
    private fun maybeCancelBackgroundSearchJobInProgress() {
        backgroundSearchJobInProgress?.let {
            if (it.isActive) {
                Log.d("dorvomex", "Canceling search |$backgroundSearchInProgress|")
                backgroundSearchJobInProgress?.cancel()
                backgroundSearchInProgress = null
            }
        }
    }
}
