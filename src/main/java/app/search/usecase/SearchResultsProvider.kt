/*
 * Supplies a stream of search-query lists through an invokable function.
 */
package app.search.usecase

import io.reactivex.Flowable
import search.model.SearchQuery

interface SearchResultsProvider {
    operator fun invoke(): Flowable<List<SearchQuery>>
}
