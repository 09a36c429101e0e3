/*
 * Adds POI filters through the repository's addFilters; the array variant converts to a list and
 * delegates to saveFilters.
 */
package poi.filter.usecase

import app.poi2.PoiFilterRepository
import com.selnolin.poi.filter.model.POIFilter

class AddPOIFilters(
    private val repository: PoiFilterRepository
) {

    suspend fun saveFilters(filters: List<POIFilter>) = repository.addFilters(filters)

    suspend fun saveFilterArray(filters: Array<POIFilter>) = saveFilters(filters.toList())
}
