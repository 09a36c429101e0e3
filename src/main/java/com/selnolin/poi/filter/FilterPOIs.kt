/*
 * Keeps the POIs that every given filter accepts, in input order: filter skips work for empty
 * inputs, otherwise filterAsync runs applyFilters per POI on the Default dispatcher.
 */
package com.selnolin.poi.filter

import app.poi.model.POI
import com.selnolin.poi.filter.model.POIFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class FilterPOIs {

    suspend fun filter(filters: List<POIFilter>, pois: List<POI>): List<POI> {
        // With no filters every POI passes, so the same list is returned unchanged.
        if (filters.isEmpty()) return pois
        if (pois.isEmpty()) return emptyList()
        return filterAsync(filters, pois)
    }

    // Checks every poi concurrently and keeps only those that pass all filters
    private suspend fun filterAsync(filters: List<POIFilter>, pois: List<POI>): List<POI> = withContext(Dispatchers.Default) {
        pois.map { poi -> async { applyFilters(poi, filters) } }
            .awaitAll()
            .filterNotNull()
    }

    /**
     * A rejected POI becomes null so filterNotNull drops it, while awaitAll keeps input order.
     */
    private fun applyFilters(poi: POI, filters: List<POIFilter>): POI? =
        if (filters.all { filter -> filter.matches(poi) }) poi else null

}
