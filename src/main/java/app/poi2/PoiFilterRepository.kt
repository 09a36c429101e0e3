/*
 * Contract for POI filter storage: a Flow reports the filter list, suspending calls set, add or
 * swap filters, and other calls load POIs and filter names.
 */
package app.poi2

import app.poi.model.POI
import com.selnolin.poi.filter.model.POIFilter
import kotlinx.coroutines.flow.Flow

interface PoiFilterRepository {
    fun filtersFlow(): Flow<List<POIFilter>>

    suspend fun setFilters(filters: List<POIFilter>)

    suspend fun addFilters(filters: List<POIFilter>)

    suspend fun replaceFilter(oldFilter: POIFilter, newFilter: POIFilter)

    suspend fun loadPois(): List<POI>

    suspend fun loadFilterNames(): List<String>
}
