/*
 * Contract for loading flights for a set of ids as a stream of lists.
 */
package flight.usecase

import com.jalsanix.dap.core.domain.flight.entity.Flight
import io.reactivex.Flowable

interface FlightsByIdsLoader {
  operator fun invoke(ids: Set<String>): Flowable<List<Flight>>
}
