/*
 * Forwards the chosen upgrade, or null, to the repository's selectUpgrade. The operator form lets
 * callers invoke the object like a function.
 */
package upgradeusecase

import com.selnolin.parking.booking.upgrade.model.SelectedParkingUpgrade
import io.reactivex.Completable
import parking.booking.ParkingBookingRepository

/**
 * Puts the upgrade on the booking in progress; null takes the chosen upgrade off again.
 */
class SelectParkingProductUpgrade(private val repository: ParkingBookingRepository) {

    operator fun invoke(upgrade: SelectedParkingUpgrade?): Completable = repository.selectUpgrade(upgrade)
}
