/*
 * Declares an airline source whose query search results and full airline list arrive as Rx
 * Flowable streams, plus a Completable.
 */
package app.airline.data

import io.reactivex.Completable
import io.reactivex.Flowable
import com.jalsanix.dap.core.domain.airline.model.Airline
import search.model.SearchQuery

interface AirlineRepository {
    fun searchAirlines(query: String): Flowable<List<SearchQuery>>

    fun getAirlines(): Flowable<List<Airline>>
    
    fun getSearchState(): Completable
}
