/*
 * Passes straight through to the booking repository. The Single emits whatever upgrade list the
 * repository gives, with no filtering or caching here.
 */
package upgrades

import com.selnolin.parking.booking.upgrade.model.ParkingProductUpgrade
import io.reactivex.Single
import parking.booking.ParkingBookingRepository

/**
 * The upgrades offered for the product of the booking in progress.
 */
class GetParkingProductUpgradesUseCase(private val repository: ParkingBookingRepository) {

    fun execute(): Single<List<ParkingProductUpgrade>> = repository.getParkingUpgrades()
}
