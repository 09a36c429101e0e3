package app.search.usecase

import io.reactivex.Flowable
import search.repository.SearchRepository
import search.model.SearchQuery

class ObserveSearchResults(private val searchRepository: SearchRepository) {

    /**
     * Returns the repository's observeSearchTerm result as is, without filtering.
     */
    fun observe(): Flowable<SearchQuery> {
        return searchRepository.observeSearchTerm()
    }
}
