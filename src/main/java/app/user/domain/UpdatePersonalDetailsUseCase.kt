/*
 * Sends updated personal details to UserRepository and returns its Completable, adding no
 * validation or error mapping.
 */
package app.user.domain

import com.selnolin.parking.booking.model.PersonalDetails
import io.reactivex.Completable

class UpdatePersonalDetailsUseCase(private val repository: UserRepository) {
    fun execute(personalDetails: PersonalDetails): Completable {
        return repository.updatePersonalDetails(personalDetails)
    }
}
