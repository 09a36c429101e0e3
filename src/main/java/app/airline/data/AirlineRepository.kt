package app.airline.data

import flow.Call
import flow.Flow
import com.jalsanix.dap.core.domain.airline.model.Airline
import search.model.SearchQuery

interface AirlineRepository {
    /**
     * The search stream emits SearchQuery entries, not Airline models.
     */
    fun searchAirlines(query: String): Flow<List<SearchQuery>>

    fun getAirlines(): Flow<List<Airline>>
    
    fun getSearchState(): Call
}
