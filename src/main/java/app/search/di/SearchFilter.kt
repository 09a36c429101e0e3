/*
 * Contract for narrowing a flight list to the flights that match a search query.
 */
package app.search.di

import com.jalsanix.dap.core.domain.flight.entity.Flight
import search.model.SearchQuery

interface SearchFilter {

    fun filter(
        flights: List<Flight>,
        latestSearch: SearchQuery
    ): List<Flight>
}
