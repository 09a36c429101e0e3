package app.airport.info

import Lf.k_2
import app.airport.data.TextStateSource

class AirportNameSource(
  private val repository: TextStateSource,
) : AirportNameSupplier {

  /**
   * Returns the repository's text events as they are; each call asks the repository again.
   */
  override fun invoke(): k_2<String> =
    repository.getTextEvents()
}
