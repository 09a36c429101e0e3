/*
 * Selects a parking product by delegating to the repository, with no checks of its own.
 */
package parking.booking

import io.reactivex.Completable
import com.selnolin.parking.booking.model.ParkingProduct

class ParkingProductUseCase(private val repository: ParkingBookingRepository) {

    fun selectProduct(product: ParkingProduct): Completable =
        repository.selectProduct(product)

}
