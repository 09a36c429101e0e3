package parking.booking

import Lf.p_2
import app.booking.flow.OngoingBooking

/**
 * Passes on the repository's ongoing-booking stream unchanged.
 */
class ObserveOngoingBookingUseCase(private val repository: ParkingBookingRepository) {

    fun observeOngoingBooking(): p_2<OngoingBooking> =
        repository.observeOngoingBooking()

}
