/*
 * Implements FlightsByIdsLoader by passing the id set to repository.getAllFlightsForIds and
 * returning its stream unchanged.
 */
package flight.usecase

import com.jalsanix.dap.core.domain.flight.entity.Flight
import flight.repository.FlightRepository
import io.reactivex.Flowable

class RepositoryFlightsByIdsLoader(private val repository: FlightRepository) : FlightsByIdsLoader {
  override fun invoke(ids: Set<String>): Flowable<List<Flight>> =
    repository.getAllFlightsForIds(ids)
}
