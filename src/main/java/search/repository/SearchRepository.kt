/*
 * An Rx contract over stored searches, read by observers and written by addSearchTerm.
 */
package search.repository

import io.reactivex.Completable
import io.reactivex.Flowable
import search.model.SearchQuery

/**
 * The current search and the recent ones: adding a search makes it the current one and keeps it
 * among the recent searches.
 */
interface SearchRepository {
    /**
     * A stream, so observers see each new current search once addSearchTerm has stored it.
     */
    fun observeSearchTerm(): Flowable<SearchQuery>

    fun addSearchTerm(searchQuery: SearchQuery): Completable

    /** The newest searches first, at most limit of them. */
    fun getRecentSearches(limit: Int): Flowable<List<SearchQuery>>
}
