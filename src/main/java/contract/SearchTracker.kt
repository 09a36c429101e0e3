/*
 * Has one call per search event: the search starting, the field or the applied search being
 * cleared, and, for a typed query, whether suggestions appeared, none were found or one was
 * picked.
 */
package contract

import search.model.SearchQuery

/**
 * Analytics of the flight search.
 */
interface SearchTracker {
    fun trackStart()

    /** The search field was cleared. */
    fun clear()

    fun trackSuggestionSelected(query: String, selected: SearchQuery)

    fun trackSuggestions(query: String)

    fun trackNoResults(query: String)

    /** The search applied to the flight list was removed. */
    fun trackSearchCleared()
}
