/*
 * Saves personal details by delegating to the repository, with no original booking needed.
 */
package parking.booking

import io.reactivex.Completable
import com.selnolin.parking.booking.model.PersonalDetails

class PersonalDetailsUseCase(
    private val repository: ParkingBookingRepository
) {
    fun savePersonalDetails(personalDetails: PersonalDetails): Completable =
        repository.savePersonalDetails(personalDetails)

}
