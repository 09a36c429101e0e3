package app.search.usecase

import Lf.a_2
import com.jalsanix.dap.core.domain.search.model.SearchType
import repository.SearchRepository
import search.model.SearchQuery

class DefaultSearchUseCase(private val searchRepository: SearchRepository) {
    /**
     * Sends an UNDEFINED query with empty query and suggestion text and no subtitle.
     */
    fun loadDefaultSearch(): a_2 =
        searchRepository.search(
            SearchQuery(
                type = SearchType.UNDEFINED,
                query = "",
                suggestion = "",
                suggestionSubtitle = null,
            ),
        )
}
