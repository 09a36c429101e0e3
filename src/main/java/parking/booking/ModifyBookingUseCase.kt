/*
 * Starts modifying a booking by delegating to the repository, and the original booking may be
 * null.
 */
package parking.booking

import io.reactivex.Completable
import com.selnolin.parking.booking.model.Booking

class ModifyBookingUseCase(private val bookingRepository: ParkingBookingRepository) {

    fun startModification(originalBooking: Booking?): Completable =
        bookingRepository.startModification(originalBooking)
}
