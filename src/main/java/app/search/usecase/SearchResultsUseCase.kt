/*
 * Provides recent searches by asking the repository for five and dropping equal duplicates, so
 * fewer than five may be emitted.
 */
package app.search.usecase

import io.reactivex.Flowable
import search.repository.SearchRepository
import search.model.SearchQuery

class SearchResultsUseCase(private val searchRepository: SearchRepository) : SearchResultsProvider {

    override fun invoke(): Flowable<List<SearchQuery>> {
        return searchRepository.getRecentSearches((5)).map { results -> results.distinct() }
    }

    companion object
}
