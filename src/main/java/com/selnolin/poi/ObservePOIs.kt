/*
 * Streams filtered, sorted points of interest, refreshed whenever the filters change.
 */
package com.selnolin.poi

import app.poi.model.POI
import app.poi2.PoiFilterRepository
import app.poi2.PoiSorter
import com.selnolin.poi.filter.FilterPOIs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ObservePOIs(
    private val repository: PoiFilterRepository,
    private val filterPOIs: FilterPOIs,
    private val sortPOIs: PoiSorter
) {
    /**
     * POIs load once per collection, and combine re-filters them on each new filter value once
     * both flows have emitted.
     */
    operator fun invoke(): Flow<List<POI>> = repository.filtersFlow()
        .combine(flow { emit(repository.loadPois()) }, filterPOIs::filter)
        .map { sortPOIs.sortPois(it) }
}
