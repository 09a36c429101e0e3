/*
 * Suspends while the repository loads POI filter names and returns them unchanged.
 */
package app.poi2

class GetPoiFilterNamesUseCase(
    private val repository: PoiFilterRepository
) {

    suspend fun getFilterNames(): List<String> {
        return repository.loadFilterNames()
    }
}
