package flight.usecase

import com.jalsanix.dap.core.domain.flight.entity.Flight
import flight.repository.FlightRepository
import reactive.Flowable

/**
 * Passes straight through to the repository; emissions and errors are unchanged.
 */
class GetFlightUseCase(private val flightRepository: FlightRepository) {
  fun getFlightById(flightId: String): Flowable<Flight> {
    return flightRepository.getFlight(flightId)
  }
}
