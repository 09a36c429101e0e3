/*
 * Converts Contentful airport responses into domain Airport objects and airport search
 * suggestions, turning null text fields into empty strings. Each suggestion searches by ICAO code
 * and displays the configured format filled with the matched code first, then the airport name.
 */
package app.airport.search

import com.selnolin.cltdata.contentful.model.AirportResponse
import com.jalsanix.dap.core.domain.airport.Airport
import com.jalsanix.dap.core.domain.search.model.SearchType
import app.search.config.SearchConfig
import search.model.SearchQuery

class AirportMapper(private val searchConfig: SearchConfig) {

    fun toAirport(airportResponse: AirportResponse): Airport {
        return Airport(
            iata = airportResponse.iata.orEmpty(),
            icao = airportResponse.icao.orEmpty(),
            name = airportResponse.name.orEmpty(),
            city = airportResponse.city.orEmpty()
        )
    }

    fun toSearchResult(airport: AirportResponse, match: String?): SearchQuery {
        return SearchQuery(
            type = SearchType.AIRPORT,
            query = airport.icao.orEmpty(),
            display = String.format(searchConfig.airportSuggestionFormat, match, airport.name),
            image = null
        )
    }
}
