package flight.usecase

import com.jalsanix.dap.core.domain.flight.entity.Flight
import flight.repository.FlightRepository
import reactive.Flowable

class CachedFlightsByIdsSource(private val repository: FlightRepository) : FlightsByIdsSource {
  override fun loadFlightsByIds(ids: Set<String>): Flowable<List<Flight>> =
    repository.loadFlightsByIds(ids)
}
