package flight.usecase

import com.jalsanix.dap.core.domain.flight.entity.Flight
import flight.repository.FlightRepository
import reactive.Flowable

class RepositoryFlightsByIdsLoader(private val repository: FlightRepository) : FlightsByIdsLoader {
  override fun findFlightsByIds(ids: Set<String>): Flowable<List<Flight>> =
    repository.findFlightsByIds(ids)
}
