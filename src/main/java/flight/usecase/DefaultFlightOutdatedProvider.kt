/*
 * Supplies a fixed 600-second age after which cached flights count as outdated.
 */
package flight.usecase

import flight.repository.FlightOutdatedProvider

class DefaultFlightOutdatedProvider : FlightOutdatedProvider {
  private val maxAgeSeconds = 600L

  override fun outdatedAfterSeconds(): Long = maxAgeSeconds
}
