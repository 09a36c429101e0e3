/*
 * Exposes the repository's stream of the ongoing booking to observers, unchanged.
 */
package parking.booking

import io.reactivex.Observable
import app.booking.flow.OngoingBooking

class ObserveOngoingBookingUseCase(private val repository: ParkingBookingRepository) {

    fun observeOngoingBooking(): Observable<OngoingBooking> =
        repository.observeOngoingBooking()

}
