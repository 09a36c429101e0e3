package flight.usecase

import com.jalsanix.dap.core.domain.flight.entity.Flight
import reactive.Flowable

/**
 * Resolves flights for an id set, emitting them as one list.
 */
interface FlightsByIdsLoader {
  fun findFlightsByIds(ids: Set<String>): Flowable<List<Flight>>
}
