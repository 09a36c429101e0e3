package app.airport.data

import io.reactivex.Completable
import io.reactivex.Flowable
import com.jalsanix.dap.core.domain.airport.Airport
import search.model.SearchQuery

/**
 * Each call returns a new Flowable of results, one stream per query.
 */
interface AirportRepository {
    fun getAirports(): Flowable<List<Airport>>
    fun searchAirports(query: String): Flowable<List<SearchQuery>>

    fun getRecentSearches(): Completable
}
