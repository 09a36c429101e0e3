/*
 * Implements AirportNameSupplier by returning the Maybe<String> from the repository's
 * getTextEvents().
 */
package app.airport.info

import io.reactivex.Maybe
import app.airport.data.TextStateSource

class AirportNameSource(
  private val repository: TextStateSource,
) : AirportNameSupplier {

  override fun invoke(): Maybe<String> =
    repository.getTextEvents()
}
