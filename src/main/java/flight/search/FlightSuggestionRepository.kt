/*
 * Turns typed text into flight search suggestions by querying the local database and pairing each
 * result with airline data. querySuggestions runs an airline-specific DAO search when the text
 * parses as a flight number and a general search otherwise, and runs it again on each airport
 * state emission. fetchSuggestions combines those rows with the airline list and maps them to
 * search queries.
 */
package flight.search

import app.airline.data.AirlineRepository
import app.airport.base.BaseAirportDataSource
import com.jalsanix.dap.core.data.data.flight.model.local.FlightSearchSuggestion
import com.jalsanix.dap.core.data.database.DAPCoreDatabase
import io.reactivex.Flowable
import io.reactivex.rxkotlin.combineLatest
import search.model.SearchQuery
import search.repository.FlightSearchRepository
import util.wrapForQuery

/**
 * Manages searching for flights and related items.
 *
 * Used to generate suggestions based on user input.
 */

open class FlightSuggestionRepository(
    private val dapCoreDatabase: DAPCoreDatabase,
    private val flightNumberMatcher: FlightNumberMatcher,
    private val airlineRepository: AirlineRepository,
    private val searchSuggestionMapper: SearchSuggestionMapper,
    private val baseAirportDataSource: BaseAirportDataSource,
) : FlightSearchRepository {

    override fun fetchSuggestions(query: String): Flowable<List<SearchQuery>> {
        // The query is only built once subscribed to
        val searchSuggestions = Flowable.defer {
            querySuggestions(query)
        }

        // combineLatest first emits once both streams have emitted, then again whenever either one
        // does, so a new airline list remaps the latest rows.
        return searchSuggestions
            .combineLatest(airlineRepository.getAirlines())
            .map { (suggestions, airlines) ->
                suggestions.mapNotNull {
                    // Rows the mapper rejects, such as those without a flight number, are dropped.
                    searchSuggestionMapper.toSearchTerm(airlines, it)
                }
            }
    }

    protected open fun querySuggestions(query: String): Flowable<List<FlightSearchSuggestion>> {
        return baseAirportDataSource.getTextState().flatMap { airport ->
            query.wrapForQuery("%").let { wrappedQuery ->
                flightNumberMatcher.parseFlightNumber(query)?.let {
                    dapCoreDatabase.flightSearchDao().searchFlightNumbersByAirline(
                        wrappedQuery,
                        it.airlineCode,
                        it.trackNumberQuery,
                        airport
                    )
                } ?: dapCoreDatabase.flightSearchDao().searchFlightNumbers(wrappedQuery, airport)
            }
        }
    }
}
