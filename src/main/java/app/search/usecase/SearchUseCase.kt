package app.search.usecase

import Lf.a_2
import repository.SearchRepository
import search.model.SearchQuery

class SearchUseCase(private val searchRepository: SearchRepository) {

    /**
     * Forwards the query to the repository as is, with no validation.
     */
    fun search(query: SearchQuery): a_2 =
        searchRepository.search(query)
}
