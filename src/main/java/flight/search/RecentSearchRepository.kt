/*
 * Holds the current search term in memory and persists non-empty terms as recent searches through
 * airportDao, capping stored entries at MAX_RECENT_SEARCHES. addSearchTerm emits to observers
 * first and then stores, while getRecentSearches maps stored rows back into search queries.
 */
package flight.search

import app.image.ImageEntity
import com.jalsanix.dap.core.data.database.DAPCoreDatabase
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage
import com.jalsanix.dap.core.domain.search.model.SearchType
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import recentsearch.RecentSearch
import search.model.SearchQuery
import search.repository.SearchRepository

class RecentSearchRepository(
    private val dapCoreDatabase: DAPCoreDatabase,
) : SearchRepository {

    /**
     * Seeds the processor so new observers get an UNDEFINED empty term before anything is added.
     */
    private val defaultSearchTerm = SearchQuery(SearchType.UNDEFINED, "", "", null)
    private val searchTermSubject: BehaviorProcessor<SearchQuery> =
        BehaviorProcessor.createDefault(defaultSearchTerm)

    private fun trimRecentSearches() {
        // Deletes a single oldest row per call, so 101 rows after an insert fall back to 100.
        if (recentSearchCount > MAX_RECENT_SEARCHES) {
            dapCoreDatabase.airportDao().deleteOldest()
        }
    }

    private fun storeSearchTerm(searchTerm: SearchQuery) {
        // Empty queries, including the default term, still reach observers but are never stored or
        // trimmed.
        if (searchTerm.query.isNotEmpty()) {
            recentSearchEntity(searchTerm).also { entity ->
                dapCoreDatabase.airportDao().insert(entity)
            }
            trimRecentSearches()
        }
    }

    private fun recentSearchEntity(searchTerm: SearchQuery): RecentSearch {
        return RecentSearch(
            id = null,
            searchTerm = searchTerm.query,
            display = searchTerm.display,
            searchType = searchTerm.type,
            image = searchTerm.image?.let {
                ImageEntity(
                    id = null,
                    url = it.imageUrl,
                    title = it.title,
                    description = it.description
                )
            }
        )
    }

    /**
     * Evaluated on each access, asking the DAO for its current size.
     */
    private val recentSearchCount get() = dapCoreDatabase.airportDao().size()

    override fun observeSearchTerm(): Flowable<SearchQuery> {
        return searchTermSubject
    }

    override fun addSearchTerm(searchQuery: SearchQuery): Completable {
        // Runs only when the Completable is subscribed to. Observers receive the term before it is
        // stored, so they see it even if the insert throws.
        return Completable.fromAction {

            searchTermSubject.onNext(searchQuery)
            storeSearchTerm(searchQuery)
        }
    }

    override fun getRecentSearches(limit: Int): Flowable<List<SearchQuery>> {
        return dapCoreDatabase.airportDao().loadRecent(limit)
            .map {
                // A null display becomes an empty string, and a stored image without a URL becomes
                // no image.
                it.map { recentSearch ->
                    SearchQuery(
                        type = recentSearch.searchType,
                        query = recentSearch.searchTerm,
                        display = recentSearch.display ?: "",
                        image = recentSearch.image?.let { image ->
                            image.url?.let {
                                GenericImage(
                                    imageUrl = it,
                                    title = image.title,
                                    description = image.description
                                )
                            }
                        }
                    )
                }
            }
    }

    companion object {
        private const val MAX_RECENT_SEARCHES = 100
    }

}
