/*
 * Implements SearchTracker over AnalyticsTracker with fixed event names. Events that need context
 * carry the typed text under search_term.
 */
package tracking

import analytics.AnalyticsTracker
import contract.SearchTracker
import search.model.SearchQuery

/**
 * The flight search's analytics events.
 */
class SearchAnalyticsTracker(private val tracker: AnalyticsTracker) : SearchTracker {

    override fun trackStart() = tracker.trackEvent(SEARCH_SCREEN)

    /**
     * Reports that the input was emptied. trackSearchCleared sends a separate event.
     */
    override fun clear() = tracker.trackEvent(SEARCH_INPUT_CLEARED)

    /**
     * Sends the typed text and the chosen suggestion's query side by side, so a term can be
     * matched to what was picked from it.
     */
    override fun trackSuggestionSelected(query: String, selected: SearchQuery) =
        tracker.trackEvent(SUGGESTION_SELECTED, mapOf(PARAM_TERM to query, PARAM_SELECTION to selected.query))

    /**
     * Sends one event each time suggestions are reported for a query, with that query as
     * search_term.
     */
    override fun trackSuggestions(query: String) = tracker.trackEventWithParam(SUGGESTIONS_SHOWN, PARAM_TERM, query)

    override fun trackNoResults(query: String) = tracker.trackEventWithParam(NO_RESULTS, PARAM_TERM, query)

    override fun trackSearchCleared() = tracker.trackEvent(SEARCH_CLEARED)

    /**
     * Private constants that keep the event and parameter names in one place. Renaming any of them
     * changes what analytics receives.
     */
    private companion object {
        const val SEARCH_SCREEN = "flight_search"
        const val SEARCH_INPUT_CLEARED = "flight_search_input_cleared"
        const val SUGGESTION_SELECTED = "flight_search_suggestion_selected"
        const val SUGGESTIONS_SHOWN = "flight_search_suggestions"
        const val NO_RESULTS = "flight_search_no_results"
        const val SEARCH_CLEARED = "flight_search_cleared"
        const val PARAM_TERM = "search_term"
        const val PARAM_SELECTION = "selection"
    }
}
