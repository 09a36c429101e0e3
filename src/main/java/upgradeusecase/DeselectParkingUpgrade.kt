/*
 * Deselection goes through the repository's resetBooking, not through a per-upgrade call. It
 * completes when that Completable does.
 */
package upgradeusecase

import io.reactivex.Completable
import parking.booking.ParkingBookingRepository

/**
 * Takes the upgrade off the booking in progress when the upgrade screen is left.
 */
class DeselectParkingUpgrade(private val repository: ParkingBookingRepository) {

    operator fun invoke(): Completable = repository.resetBooking()
}
