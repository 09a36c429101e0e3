/*
 * Wires a real SearchPresenter to a recording view, a recent-search store and flight suggestions
 * in the fixture's database; one flight, AA 1234 at 14:00, is synced in at construction. The view
 * records what the presenter shows and whether it closed, and events records analytics event
 * names. Typed text reaches the presenter only through the view's queryChanges subject. The
 * presenter answers asynchronously, so each check waits with await until the view holds a value.
 */
package com.jalsanix.presentation.search

import android.text.Spanned
import android.text.style.StyleSpan
import app.search.DefaultSearchSuggestionMapper
import app.search.ui.SearchTypeLabelProvider
import app.search.usecase.GetSearchTimeRange
import app.search.usecase.SearchFlightsUseCase
import app.search.usecase.SearchResultsUseCase
import app.search.usecase.SearchUseCase
import com.jalsanix.dap.core.data.data.flight.FlightFixture
import com.jalsanix.dap.core.domain.search.model.SearchType
import com.selnolin.dashboard.await
import contract.SearchView
import flight.model.FlightDay
import flight.search.FlightNumberMatcher
import flight.search.FlightSuggestionRepository
import flight.search.RecentSearchRepository
import flight.search.SearchSuggestionMapper
import io.reactivex.subjects.PublishSubject
import items.SearchItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search.model.SearchQuery
import strings.StringProvider
import tracking.SearchAnalyticsTracker

/**
 * The search screen offers recent searches, then suggestions for what is typed; a picked search is
 * applied and kept.
 */
@RunWith(RobolectricTestRunner::class)
class SearchPresenterTest {

    private val fixture = FlightFixture(RuntimeEnvironment.getApplication())
    /**
     * Kept as a field so tests can seed recent searches before start() and read them back after a
     * pick.
     */
    private val recent = RecentSearchRepository(fixture.database)
    private val events = mutableListOf<String>()
    private val view = object : SearchView {
        override var query = ""
        // A PublishSubject drops items sent while nothing subscribes, which is why type() first
        // waits for an observer.
        override val queryChanges = PublishSubject.create<String>()
        var closed = false
        var recentSearches: List<SearchItem>? = null
        var suggestions: List<SearchItem.HighlightedSuggestion>? = null
        override fun close() { closed = true }
        override fun displayRecentSearches(searchTerms: List<SearchItem>) { recentSearches = searchTerms }
        override fun displaySuggestions(suggestions: List<SearchItem.HighlightedSuggestion>) { this.suggestions = suggestions }
    }

    /** Types into the search field once the presenter listens to it. */
    private fun type(text: String) {
        // await is given a block that yields null until the presenter has subscribed to
        // queryChanges.
        await { view.queryChanges.hasObservers().takeIf { it } }
        // The query is set before the text is emitted, so both hold the same text when the
        // presenter reacts.
        view.query = text
        view.queryChanges.onNext(text)
    }

    init {
        fixture.server.data.addFlight(fixture.flight("1", "AA 1234", hour = 14))
        // The flight is synced before any presenter exists, so suggestions can find it in the
        // database.
        fixture.repository().syncFlightDay(FlightDay(fixture.day, fixture.zone)).blockingAwait()
    }

    @After
    fun tearDown() = fixture.close()

    private fun presenter(defaultSuggestion: Boolean = false): SearchPresenter {
        // Only defaultSearchSuggestionEnabled changes; the two-character minimum, the limit of
        // three suggestions per type and the formats come from the fixture.
        val config = fixture.searchConfig.copy(defaultSearchSuggestionEnabled = defaultSuggestion)
        val suggestions = FlightSuggestionRepository(
            fixture.database, FlightNumberMatcher(), FlightFixture.Airlines, SearchSuggestionMapper(config),
            app.airport.base.BaseAirportRepository(fixture.context, app.airport.base.DefaultBaseAirportProvider("CLT")),
        )
        return SearchPresenter(
            SearchUseCase(recent),
            view,
            SearchResultsUseCase(recent),
            DefaultSearchSuggestionMapper(StringProvider(fixture.context), SearchTypeLabelProvider(fixture.context)),
            SearchFlightsUseCase(suggestions, FlightFixture.Airlines, FlightFixture.Airports, GetSearchTimeRange(), config),
            SearchAnalyticsTracker(object : analytics.AnalyticsTracker {
                override fun sendEventParams(event: String, params: Map<String, Any?>) {
                    // Only the event name is kept, and that is all the tests check.
                    events += event
                }
            }),
            config,
        )
    }

    @Test
    fun recentSearchesAreOfferedFirst() {
        recent.addSearchTerm(SearchQuery(SearchType.FLIGHT, "DL 77", "DL 77 Delta", null)).blockingAwait()
        recent.addSearchTerm(SearchQuery(SearchType.FLIGHT, "AA 1234", "AA 1234 American Airlines", null)).blockingAwait()

        presenter().start()

        // AA 1234 was added after DL 77 and is listed first, so recent searches run newest first;
        // each label is its query's third field.
        assertEquals(listOf("AA 1234 American Airlines", "DL 77 Delta"), await { view.recentSearches }.map { it.label.toString() })
    }

    @Test
    fun typingAFlightNumberSuggestsThatFlightWithTheTypedPartInBold() {
        presenter().start()

        // AA 12 has five characters, above the two-character minimum, and AA 1234 begins with it.
        type("AA 12")

        val suggestion = await { view.suggestions?.takeIf { it.isNotEmpty() } }.single()
        // The label follows flightSuggestionFormat: the flight number, a space, then the airline's
        // name from Airlines.
        assertEquals("AA 1234 American Airlines", suggestion.label.toString())
        val bold = (suggestion.label as Spanned).let { it.getSpans(0, it.length, StyleSpan::class.java).single() to it }
        // The bold span covers 0 until 5, which is exactly the typed AA 12 at the start of the
        // label.
        assertEquals(0 until 5, bold.second.getSpanStart(bold.first) until bold.second.getSpanEnd(bold.first))
        assertTrue("flight_search_suggestions" in events)
    }

    @Test
    fun pickingASuggestionAppliesItKeepsItAndClosesTheSearch() {
        val presenter = presenter()
        presenter.start()
        type("AA 12")
        val suggestion = await { view.suggestions?.takeIf { it.isNotEmpty() } }.single()

        // Picking makes the suggestion the current search term, stores it among recent searches
        // and closes the view.
        presenter.onSuggestionSelected(suggestion)

        await { view.closed.takeIf { it } }
        assertEquals("AA 1234", recent.observeSearchTerm().blockingFirst().query)
        // Only the picked AA 1234 is stored; the typed AA 12 never became a recent search.
        assertEquals(listOf("AA 1234"), recent.getRecentSearches(5).blockingFirst().map { it.query })
    }

    @Test
    fun aSearchWithNoMatchSuggestsNothing() {
        presenter().start()

        type("ZZ 99")

        // await returns as soon as suggestions is non-null, so an empty list counts as the answer.
        assertEquals(emptyList<SearchItem>(), await { view.suggestions })
        assertTrue("flight_search_no_results" in events)
    }

    @Test
    fun withTheDefaultSuggestionOnANoMatchOffersToSearchTheTypedText() {
        presenter(defaultSuggestion = true).start()

        type("ZZ 99")

        val offer = await { view.suggestions?.takeIf { it.isNotEmpty() } }.single()
        // The default offer quotes the typed text and carries it as an UNDEFINED query, with the
        // same text as both query and label.
        assertEquals("Search for \"ZZ 99\"", offer.label.toString())
        assertEquals(SearchQuery(SearchType.UNDEFINED, "ZZ 99", "ZZ 99", null), offer.query)
    }
}
