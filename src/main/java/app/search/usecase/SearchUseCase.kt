/*
 * Passes the given query to the repository's addSearchTerm and returns its Completable unchanged.
 */
package app.search.usecase

import io.reactivex.Completable
import search.repository.SearchRepository
import search.model.SearchQuery

class SearchUseCase(private val searchRepository: SearchRepository) {

    operator fun invoke(query: SearchQuery): Completable =
        searchRepository.addSearchTerm(query)
}
