/*
 * Each call returns a stream of SearchQuery lists for that query.
 */
package search.repository

import io.reactivex.Flowable
import search.model.SearchQuery

/**
 * Flight suggestions for what the user has typed so far.
 */
interface FlightSearchRepository {
    fun fetchSuggestions(query: String): Flowable<List<SearchQuery>>
}
