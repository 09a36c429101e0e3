package app.user.domain

import com.selnolin.parking.booking.model.PersonalDetails

class UpdatePersonalDetailsUseCase(private val repository: UserRepository) {
    /**
     * Passes details unchanged; no validation happens here.
     */
    fun execute(personalDetails: PersonalDetails): Lf.a_2 {
        return repository.updatePersonalDetails(personalDetails)
    }
}
