/*
 * Exposes one flight by id as the repository's Flowable, without extra mapping or error handling.
 */
package flight.usecase

import com.jalsanix.dap.core.domain.flight.entity.Flight
import flight.repository.FlightRepository
import io.reactivex.Flowable

class GetFlightUseCase(private val flightRepository: FlightRepository) {
  operator fun invoke(flightId: String): Flowable<Flight> {
    return flightRepository.getFlightById(flightId)
  }
}
