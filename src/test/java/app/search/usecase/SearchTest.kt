package app.search.usecase

import com.jalsanix.dap.core.data.data.flight.FlightFixture
import com.jalsanix.dap.core.domain.search.model.SearchType
import flight.model.FlightDay
import flight.search.FlightNumberMatcher
import flight.search.FlightSuggestionRepository
import flight.search.RecentSearchRepository
import flight.search.SearchSuggestionMapper
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search.model.SearchQuery

/**
 * Search suggestions come from the stored flights; picked searches are kept as recent searches.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private val fixture = FlightFixture(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = fixture.close()

    private fun suggestionsFor(query: String): List<SearchQuery> {
        fixture.server.data.addFlight(fixture.flight("1", "AA 1234", hour = 14))
        fixture.server.data.addFlight(fixture.flight("2", "DL 77", hour = 8))
        fixture.repository().syncFlightDay(FlightDay(fixture.day, fixture.zone)).blockingAwait()
        val suggestions = FlightSuggestionRepository(
            fixture.database, FlightNumberMatcher(), FlightFixture.Airlines,
            SearchSuggestionMapper(fixture.searchConfig),
            app.airport.base.BaseAirportRepository(fixture.context, app.airport.base.DefaultBaseAirportProvider("CLT")),
        )
        val search = SearchFlightsUseCase(
            suggestions, FlightFixture.Airlines, FlightFixture.Airports, GetSearchTimeRange(), fixture.searchConfig,
        )
        return search(Flowable.just(query)).timeout(10, TimeUnit.SECONDS).blockingFirst()
    }

    @Test
    fun aFlightNumberSuggestsThatFlightWithItsAirline() {
        val suggestions = suggestionsFor("AA 12")

        assertEquals(
            listOf(SearchQuery(SearchType.FLIGHT, "AA 1234", "AA 1234 American Airlines", null)),
            suggestions,
        )
    }

    @Test
    fun aSearchWithNoMatchSuggestsNothing() {
        assertEquals(emptyList<SearchQuery>(), suggestionsFor("ZZ 99"))
    }

    @Test
    fun recentSearchesKeepTheNewestFirstAndSkipEmptyOnes() {
        val recent = RecentSearchRepository(fixture.database)
        listOf("AA 1234", "", "DL 77").forEach {
            recent.addSearchTerm(SearchQuery(SearchType.FLIGHT, it, it, null)).blockingAwait()
        }

        val searches = SearchResultsUseCase(recent).invoke().blockingFirst()

        assertEquals(listOf("DL 77", "AA 1234"), searches.map { it.query })
        assertEquals("DL 77", recent.observeSearchTerm().blockingFirst().query)
    }
}
