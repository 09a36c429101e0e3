package flight.usecase

import com.jalsanix.dap.core.domain.flight.entity.Flight
import reactive.Flowable

/**
 * Like FlightsByIdsLoader, but implemented over repository.loadFlightsByIds instead.
 */
interface FlightsByIdsSource {
  fun loadFlightsByIds(ids: Set<String>): Flowable<List<Flight>>
}
