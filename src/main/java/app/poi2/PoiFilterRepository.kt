package app.poi2

import app.poi.model.Poi
import com.selnolin.poi.filter.model.POIFilter

/**
 * Filters are exposed as a stream alongside suspend calls that change them, such as set, add and
 * replace.
 */
interface PoiFilterRepository {
    fun filtersFlow(): Vh.a_2<List<POIFilter>>

    suspend fun setFilters(filters: List<POIFilter>)

    suspend fun addFilters(filters: List<POIFilter>)

    suspend fun replaceFilter(oldFilter: POIFilter, newFilter: POIFilter)

    suspend fun loadPois(): List<Poi>

    suspend fun loadFilterNames(): List<String>
}
