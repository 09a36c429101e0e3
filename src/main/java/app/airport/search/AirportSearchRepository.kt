/*
 * Searches Contentful airports with two queries, one over IATA, ICAO and name and one over city,
 * and merges them into suggestion queries unique by IATA code. It also maps the vault's airport
 * list to domain Airports and exposes the vault's sync Completable.
 */
package app.airport.search

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import app.airport.data.AirportRepository
import app.vault.allAsFlowable
import com.selnolin.cltdata.contentful.SearchQueryBuilder
import com.selnolin.cltdata.contentful.model.AirportResponse
import com.jalsanix.dap.core.domain.airport.Airport
import app.contentful.ContentfulVault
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
        Flowable.fromCallable {
            // The fetch runs on subscription, not when queryAirports is called, and reads the
            // locale at that point; for fields iata, icao, name and query "lon" the clause gets
            // three "%lon%" arguments, with results sorted by city ascending.
            contentfulVault.fetch(AirportResponse::class.java)
                .where(SearchQueryBuilder.buildSearchClause(fields), *Array(fields.size) { "%${query}%" })
                .order("city ASC")
                .all(localeProvider.currentLocale().toLanguageTag())
        }

    override fun searchAirports(query: String): Flowable<List<SearchQuery>> {
        // Code-or-name matches come first, so distinctBy keeps their entry when an airport also
        // matches by city; airports with a null IATA code share one key and collapse to a single
        // entry.
        val searchQuery = Flowables.combineLatest(
            queryByCodeOrName(query),
            queryByCity(query)
        ) { matchingByNameOrCode, matchingByCity ->
            (matchingByNameOrCode + matchingByCity)
                .distinctBy { it.iata }
                .map {
                    // The contains check ignores case, so query "jfk" picks IATA "JFK"; a null
                    // IATA becomes an empty string, which every query contains, so the match is
                    // then that null IATA.
                    if (it in matchingByNameOrCode) {
                        // The IATA code when the query contains it, the ICAO code otherwise
                        val match = if (query.contains(it.iata.orEmpty(), true)) {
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

    override fun getRecentSearches(): Completable {
        return contentfulVault.syncCompletable
    }

    override fun getAirports(): Flowable<List<Airport>> {
        return contentfulVault.allAsFlowable(AirportResponse::class.java, localeProvider.currentLocale().toLanguageTag())
            .map { airports ->
                airports.map { airportMapper.toAirport(it) }
            }
    }
}
