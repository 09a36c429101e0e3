/*
 * Passes the given SelectedExtra straight to the repository's selectExtra() and returns the
 * resulting Completable without adding any work.
 */
package app.booking.flow2

import io.reactivex.Completable
import app.booking.extras.SelectedExtra
import parking.booking.ParkingBookingRepository

class SelectParkingExtra(
  private val repository: ParkingBookingRepository,
) {

  fun saveSelection(selection: SelectedExtra): Completable {
    return repository.selectExtra(selection)
  }

}
