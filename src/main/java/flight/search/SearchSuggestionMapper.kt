/*
 * Converts a database flight suggestion into a FLIGHT search query labelled with the matching
 * airline's name.
 */
package flight.search

import app.search.config.SearchConfig
import com.jalsanix.dap.core.data.data.flight.model.local.FlightSearchSuggestion
import com.jalsanix.dap.core.domain.airline.model.Airline
import com.jalsanix.dap.core.domain.search.model.SearchType
import search.model.SearchQuery

class SearchSuggestionMapper(private val searchConfig: SearchConfig) {

    fun toSearchTerm(
        airlines: List<Airline>,
        suggestion: FlightSearchSuggestion,
    ): SearchQuery? {
        // Suggestions without a flight number yield null, which the mapNotNull caller drops.
        val flightNumber = suggestion.flightNumber ?: return null
        val airline = airlines.find { it.iata == suggestion.airlineIata }
        // If no airline matches the IATA code, or its name is empty, the display is the bare
        // flight number. Otherwise the configured format is filled with the number and then the
        // name.
        val display = if (!airline?.name.isNullOrEmpty()) {
            searchConfig.flightSuggestionFormat.format(flightNumber, airline?.name)
        } else {
            flightNumber
        }

        return SearchQuery(
            type = SearchType.FLIGHT,
            query = flightNumber,
            display = display,
            image = airline?.squareLogoUrl,
        )
    }
}
