/*
 * Records a placeholder search term of type UNDEFINED, with empty query and display and no image;
 * the Completable returned is the repository's addSearchTerm result unchanged.
 */
package app.search.usecase

import io.reactivex.Completable
import com.jalsanix.dap.core.domain.search.model.SearchType
import search.repository.SearchRepository
import search.model.SearchQuery

class DefaultSearchUseCase(private val searchRepository: SearchRepository) {
    operator fun invoke(): Completable =
        searchRepository.addSearchTerm(
            SearchQuery(
                type = SearchType.UNDEFINED,
                query = "",
                display = "",
                image = null,
            ),
        )
}
