/*
 * deleteFilters passes the given list to the repository's setFilters; the array variant converts
 * to a list and delegates to it.
 */
package poi.filter.usecase

import app.poi2.PoiFilterRepository
import com.selnolin.poi.filter.model.POIFilter

class RemovePOIFilters(
    private val repository: PoiFilterRepository
) {

    suspend fun deleteFilters(filters: List<POIFilter>) = repository.setFilters(filters)

    suspend fun deleteFilterArray(filters: Array<POIFilter>) = deleteFilters(filters.toList())
}
