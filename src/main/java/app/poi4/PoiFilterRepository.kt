/*
 * Keeps the current POI filter list in a state flow and forwards venue, POI, filter-name loading
 * and event-source calls to the wrapped data source. Each filter change goes through
 * MutableStateFlow.update, which reapplies the change if another writer got in first. Collectors
 * of filtersFlow see the newest list, which starts out empty.
 */
package app.poi4

import app.extensions.replaceElement
import app.locus.venue.VenueRepository
import app.poi2.PoiEventSource
import com.selnolin.poi.filter.model.POIFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PoiFilterRepository(
    private val dataSource: PoiDataSource
) : PoiEventSource by dataSource, app.poi2.PoiFilterRepository, VenueRepository {

    private val filtersState = MutableStateFlow(listOf<POIFilter>())
    override fun filtersFlow(): StateFlow<List<POIFilter>> = filtersState.asStateFlow()

    override suspend fun loadFilterNames() = dataSource.loadFilterNames()
    override suspend fun loadVenue() = dataSource.loadVenue()
    override suspend fun loadPois() = dataSource.loadPois()

    /**
     * Appends the new filters and then removes duplicates, keeping first occurrences, so [A, B]
     * plus [B, C] gives [A, B, C].
     */
    override suspend fun addFilters(filters: List<POIFilter>) {
        filtersState.update {
            (it + filters).distinct()
        }
    }

    override suspend fun replaceFilter(old: POIFilter, filter: POIFilter) {
        filtersState.update {
            it.replaceElement(old, filter)
        }
    }

    override suspend fun setFilters(filters: List<POIFilter>) {
        filtersState.update { it - filters.toSet() }
    }
}
