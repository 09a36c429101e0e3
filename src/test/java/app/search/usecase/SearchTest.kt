/*
 * Writes search terms through RecentSearchRepository on FlightFixture's database and reads them
 * back through SearchResultsUseCase and observeSearchTerm.
 */
package app.search.usecase

import com.jalsanix.dap.core.data.data.flight.FlightFixture
import com.jalsanix.dap.core.domain.search.model.SearchType
import flight.search.RecentSearchRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search.model.SearchQuery

/**
 * Picked searches are kept as recent searches, the newest first (the search screen's suggestions
 * and recent searches from the app's start: com.selnolin.search.SearchScreenTest).
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * A new fixture for each test instance, closed after each test.
     */
    private val fixture = FlightFixture(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = fixture.close()

    @Test
    fun recentSearchesKeepTheNewestFirstAndSkipEmptyOnes() {
        val recent = RecentSearchRepository(fixture.database)
        // Terms are inserted oldest first; the empty term checks that blank searches are not
        // stored.
        listOf("AA 1234", "", "DL 77").forEach {
            // blockingAwait finishes each insert before the next starts, so insertion order is
            // fixed.
            recent.addSearchTerm(SearchQuery(SearchType.FLIGHT, it, it, null)).blockingAwait()
        }

        // blockingFirst takes the list as it stands after the three inserts.
        val searches = SearchResultsUseCase(recent).invoke().blockingFirst()

        // Newest first, with the empty term absent, so two entries remain out of three inserts.
        assertEquals(listOf("DL 77", "AA 1234"), searches.map { it.query })
        // The first emission of observeSearchTerm is the newest stored term.
        assertEquals("DL 77", recent.observeSearchTerm().blockingFirst().query)
    }
}
