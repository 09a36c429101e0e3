package app.booking.flow2

import io.reactivex.Completable
import com.selnolin.parking.booking.extra.model.ParkingExtrasCategory
import app.booking.flow.toAncillaryItems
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
  ): Completable {
    return repository.getOngoingBooking()
      .flatMapCompletable { ongoingBooking ->
        val originalBooking = ongoingBooking.originalBooking
        // A booking with no original has nothing to copy, so nothing is selected and Completable.complete() is
        // returned.
        return@flatMapCompletable if (originalBooking != null) {
          val items = originalBooking.ancillaries.toAncillaryItems(extras)
          repository.selectExtras(items)
        } else Completable.complete()
      }
  }
}
