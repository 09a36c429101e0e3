package app.airport.info

import Lf.a_2
import app.airport.data.AirportRepository

class AirportSync(
  private val airportRepository: AirportRepository,
) {
  /**
   * Returns the repository's getRecentSearches() result directly, with nothing added.
   */
  fun getAirportCompletable(): a_2 = airportRepository.getRecentSearches()
}
