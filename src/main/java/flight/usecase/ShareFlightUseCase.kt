/*
 * Shares one flight by taking the first flight the repository emits for the id, handing it to the
 * sharing service, and then completing. firstOrError errors if the stream ends without a flight.
 */
package flight.usecase

import com.jalsanix.dap.core.domain.flight.entity.Flight
import flight.repository.FlightRepository
import io.reactivex.Completable
import sharing.SharingService

class ShareFlightUseCase(
  private val sharingService: SharingService,
  private val flightRepository: FlightRepository
) {

  operator fun invoke(flightId: String): Completable {
    return flightRepository.getFlightById(flightId)
      .firstOrError()
      .map { share(it) }
      .ignoreElement()
  }

  fun share(flight: Flight) {
    sharingService.share(flight)
  }
}
