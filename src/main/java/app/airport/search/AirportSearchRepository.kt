package app.airport.search

import Lf.a_2
import Lf.g_2
import app.airport.data.AirportRepository
import app.vault.allAsFlowable
import com.selnolin.cltdata.contentful.QueryBuilder
import com.selnolin.cltdata.contentful.model.AirportResponse
import com.jalsanix.dap.core.domain.airport.Airport
import contentful.ContentfulVault
import app.parking.locale.LocaleProvider
import search.model.SearchQuery

class AirportSearchRepository(
    private val airportMapper: AirportMapper,
    private val contentfulVault: ContentfulVault,
    private val localeProvider: LocaleProvider
) : AirportRepository {
    private fun queryByCodeOrName(query: String) =
        queryAirports(listOf("iata", "icao", "name"), query)

    private fun queryByCity(query: String) = queryAirports(listOf("city"), query)

    // One LIKE pattern per searched field
    private fun queryAirports(fields: List<String>, query: String) =
        g_2.N {
            // The query is wrapped in % on both sides and repeated once per field, so every field
            // gets its own substring pattern.
            contentfulVault.fetch(AirportResponse::class.java)
                .where(QueryBuilder.likeClause(fields), *Array(fields.size) { "%${query}%" })
                .order("city ASC")
                .all(localeProvider.currentLocale().toLanguageTag())
        }

    override fun searchAirports(query: String): g_2<List<SearchQuery>> {
        // Code or name hits come before city hits, so an airport found both ways keeps its code or
        // name result after the IATA dedupe.
        val searchQuery = g_2.i(
            queryByCodeOrName(query),
            queryByCity(query)
        ) { matchingByNameOrCode, matchingByCity ->
            (matchingByNameOrCode + matchingByCity)
                .distinctBy { it.iata }
                .map {
                    // Airports found only through the city search always show their IATA code.
                    if (it in matchingByNameOrCode) {
                        // The IATA code when the query contains it, the ICAO code otherwise
                        val match = if (query.contains(it.iata, true)) {
                            it.iata
                        } else {
                            it.icao
                        }
                        airportMapper.toSearchResult(it, match)
                    } else {
                        airportMapper.toSearchResult(it, it.iata)
                    }
                }
        }
        return searchQuery
    }

    /**
     * Recent searches come from a vault sync rather than from any stored query history.
     */
    override fun getRecentSearches(): a_2 {
        return contentfulVault.sync()
    }

    override fun getAirports(): g_2<List<Airport>> {
        // Both this and the search queries use the current locale's language tag, so names follow
        // the same locale.
        return allAsFlowable(contentfulVault, AirportResponse::class.java, localeProvider.currentLocale().toLanguageTag())
            .T { airports ->
                airports.map { airportMapper.toAirport(it) }
            }
    }
}
