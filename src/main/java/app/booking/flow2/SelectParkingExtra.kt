package app.booking.flow2

import Lf.a_2
import app.booking.extras.SelectedExtra
import parking.booking.ParkingBookingRepository

class SelectParkingExtra(
  private val repository: ParkingBookingRepository,
) {

  /**
   * Saves one selection through the repository; nothing is validated or changed here.
   */
  fun saveSelection(selection: SelectedExtra): a_2 {
    return repository.selectExtra(selection)
  }

}
