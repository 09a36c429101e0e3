package app.search.usecase

import Lf.g_2
import search.model.SearchQuery

/**
 * Supplies the list of search queries shown as results; called like a function.
 */
interface SearchResultsProvider {
    operator fun invoke(): g_2<List<SearchQuery>>
}
