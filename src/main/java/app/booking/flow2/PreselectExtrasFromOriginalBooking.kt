package app.booking.flow2

import Lf.a_2
import com.selnolin.parking.booking.extra.model.ParkingExtrasCategory
import flow.toAncillaryItems
import parking.booking.ParkingBookingRepository

internal class PreselectExtrasFromOriginalBooking(
  private val repository: ParkingBookingRepository,
) {

  /**
   * Copies the original booking's ancillaries, matched against extras, into the ongoing booking's
   * selection.
   */
  fun bookExtras(
    extras: List<ParkingExtrasCategory>,
  ): a_2 {
    return repository.getOngoingBooking()
      .h { ongoingBooking ->
        val originalBooking = ongoingBooking.originalBooking
        // A booking with no original has nothing to copy, so nothing is selected and a_2.i() is
        // returned.
        return@h if (originalBooking != null) {
          val items = originalBooking.ancillaries.toAncillaryItems(extras)
          repository.selectExtras(items)
        } else a_2.i()
      }
  }
}
