/*
 * Invoking it just returns the repository's getSearchState Completable; the caller subscribes to
 * run it.
 */
package airline

import app.airline.data.AirlineRepository
import io.reactivex.Completable

/**
 * Refreshes the stored airlines from the platform, as AirportSync does for the airports.
 */
class AirlineUpdater(
    private val airlineRepository: AirlineRepository,
) {
    operator fun invoke(): Completable = airlineRepository.getSearchState()
}
