package app.search.usecase

import Lf.g_2
import repository.SearchRepository
import search.model.SearchQuery

class SearchResultsUseCase(private val searchRepository: SearchRepository) : SearchResultsProvider {

    override fun invoke(): g_2<List<SearchQuery>> {
        // Asks for 5 top results; distinct() can leave fewer when entries repeat.
        return searchRepository.observeTopResults((5)).T { results -> results.distinct() }
    }

    companion object
}
