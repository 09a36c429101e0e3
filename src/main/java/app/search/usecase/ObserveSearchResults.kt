package app.search.usecase

import Lf.g_2
import repository.SearchRepository
import search.model.SearchQuery

class ObserveSearchResults(private val searchRepository: SearchRepository) {

    /**
     * Returns the repository's observeSearchQueries result as is, without filtering.
     */
    fun observe(): g_2<SearchQuery> {
        return searchRepository.observeSearchQueries()
    }
}
