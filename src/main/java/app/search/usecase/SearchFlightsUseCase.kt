/*
 * Turns a stream of typed query text into ranked suggestion lists. Through switchMap, each new
 * query drops the previous search. An empty query gives an empty list; otherwise flight, airline
 * and airport results are merged with time suggestions parsed from the query. The merged list is
 * sorted by the config's comparator for that query and then capped per SearchType.
 */
package app.search.usecase

import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import app.airline.data.AirlineRepository
import app.airport.data.AirportRepository
import app.search.config.SearchConfig
import com.jalsanix.dap.core.domain.search.model.SearchType
import search.repository.FlightSearchRepository
import search.model.SearchQuery

class SearchFlightsUseCase(
    private val flightSearchRepository: FlightSearchRepository,
    private val airlineRepository: AirlineRepository,
    private val airportRepository: AirportRepository,
    private val getSearchTimeRange: GetSearchTimeRange,
    private val searchConfig: SearchConfig,
) {
    operator fun invoke(
        observeSearch: Flowable<String>,
    ): Flowable<List<SearchQuery>> = observeSearch.switchMap(::searchQuery)

    private fun searchQuery(query: String): Flowable<List<SearchQuery>> {
        if (query.isEmpty()) return Flowable.just(emptyList<SearchQuery>())

        // combineLatest emits only after all three sources have emitted once, then again on each
        // later emission, recomputing the time items each time.
        return Flowables.combineLatest(
            flightSearchRepository.fetchSuggestions(query),
            airlineRepository.searchAirlines(query),
            airportRepository.searchAirports(query),
        ) { flights, airlines, arrivalLocation  ->
                flights + airlines + arrivalLocation + buildTimeResults(query = query)
        }
            .map { results -> results.sortedWith(searchConfig.sortResultWith(query)) }
            .map { results -> results.limitPerType(searchConfig.maxSuggestionsPerSearchType) }
    }

    private fun buildTimeResults(query: String): List<SearchQuery> {
        return getSearchTimeRange
            .parseTimeRange(query = query)
            ?.let { (from, arrivalTime) ->
                when {
                    // Equal ends, as for "09:30" or "10:00-10:00", give a TIME item; otherwise a
                    // TIME_RANGE keeps the raw query and formats both ends for display.
                    from == arrivalTime -> SearchQuery(
                        type = SearchType.TIME,
                        query = from.toString(),
                        display = arrivalTime.toString(),
                        image = null,
                    )

                    else -> SearchQuery(
                        type = SearchType.TIME_RANGE,
                        query = query,
                        display = String.format(
                            searchConfig.timeRangeSuggestionFormat,
                            from,
                            arrivalTime,
                        ),
                        image = null,
                    )
                }
            }
            .run(::listOfNotNull)
    }

    private fun List<SearchQuery>.limitPerType(itemCount: Int): List<SearchQuery> {
        // groupBy keeps first-seen type order, so output is regrouped by type, each holding its
        // first itemCount sorted items.
        return groupBy { it.type }.flatMap { it.value.take(itemCount) }
    }

}
