/*
 * Creates a booking by handing it unchanged to the parking booking repository.
 */
package parking.booking

import io.reactivex.Completable
import com.selnolin.parking.booking.model.Booking

class CreateBookingUseCase(
    private val bookingRepository: ParkingBookingRepository
) {

    fun createBooking(booking: Booking): Completable =
        bookingRepository.createBooking(booking)

}
