package flight.usecase

import com.jalsanix.dap.core.domain.flight.entity.Flight
import io.reactivex.Flowable

/**
 * Like FlightsByIdsLoader, but implemented over repository.getFlightsForIds instead.
 */
interface FlightsByIdsSource {
  operator fun invoke(ids: Set<String>): Flowable<List<Flight>>
}
