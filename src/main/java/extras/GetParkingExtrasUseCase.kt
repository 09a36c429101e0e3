/*
 * execute hands back the repository's getExtrasCategories Single unchanged, so its errors and
 * threading are those of the repository.
 */
package extras

import com.selnolin.parking.booking.extra.model.ParkingExtrasCategory
import io.reactivex.Single
import parking.booking.ParkingBookingRepository

/**
 * The extras offered for the product of the booking in progress.
 */
class GetParkingExtrasUseCase(private val repository: ParkingBookingRepository) {

    fun execute(): Single<List<ParkingExtrasCategory>> = repository.getExtrasCategories()
}
