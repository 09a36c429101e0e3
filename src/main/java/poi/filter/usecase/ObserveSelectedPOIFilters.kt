/*
 * Exposes the repository's filtersFlow stream to callers without transforming it.
 */
package poi.filter.usecase

import app.poi2.PoiFilterRepository

class ObserveSelectedPOIFilters(
    private val repository: PoiFilterRepository
) {

    fun observeFilters() = repository.filtersFlow()
}
