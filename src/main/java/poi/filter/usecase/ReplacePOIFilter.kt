/*
 * Swaps one POI filter for another by passing the old filter and its replacement to replaceFilter.
 */
package poi.filter.usecase

import app.poi2.PoiFilterRepository
import com.selnolin.poi.filter.model.POIFilter

class ReplacePOIFilter(
    private val repository: PoiFilterRepository
) {

    suspend fun updateFilter(
        old: POIFilter,
        filter: POIFilter
    ) = repository.replaceFilter(old, filter)
}
