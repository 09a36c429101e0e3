/*
 * Exposes the repository's getRecentSearches() Completable unchanged through
 * getAirportCompletable(), adding no logic.
 */
package app.airport.info

import io.reactivex.Completable
import app.airport.data.AirportRepository

class AirportSync(
  private val airportRepository: AirportRepository,
) {
  fun getAirportCompletable(): Completable = airportRepository.getRecentSearches()
}
