/*
 * Invoking this returns the repository's clearOngoing() Completable directly, with no extra steps.
 */
package app.booking.flow2

import io.reactivex.Completable
import parking.booking.ParkingBookingRepository

class DeselectParkingExtras(
  private val repository: ParkingBookingRepository,
) {

  operator fun invoke(): Completable {
    return repository.clearOngoing()
  }
}
