/*
 * Implements FlightsByIdsSource by passing the id set straight to repository.getFlightsForIds and
 * returning its stream unchanged.
 */
package flight.usecase

import com.jalsanix.dap.core.domain.flight.entity.Flight
import flight.repository.FlightRepository
import io.reactivex.Flowable

class CachedFlightsByIdsSource(private val repository: FlightRepository) : FlightsByIdsSource {
  override fun invoke(ids: Set<String>): Flowable<List<Flight>> =
    repository.getFlightsForIds(ids)
}
