package app.airport.data

import Lf.a_2
import Lf.g_2
import com.jalsanix.dap.core.domain.airport.Airport
import search.model.SearchQuery

/**
 * Each call returns a new g_2 of results, one stream per query.
 */
interface AirportRepository {
    fun getAirports(): g_2<List<Airport>>
    fun searchAirports(query: String): g_2<List<SearchQuery>>

    fun getRecentSearches(): a_2
}
