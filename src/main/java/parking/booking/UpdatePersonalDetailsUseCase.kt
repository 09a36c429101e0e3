/*
 * Changes the personal details of an existing booking. It reads the ongoing booking, takes the
 * original booking it modifies, and sends the new details for that booking to the repository.
 */
package parking.booking

import io.reactivex.Single
import app.booking.flow.ModifyBookingPersonalDetailsResult
import app.booking.flow.OngoingBooking
import com.selnolin.parking.booking.model.PersonalDetails

class UpdatePersonalDetailsUseCase(
    private val parkingBookingRepository: ParkingBookingRepository
) {

    private fun updateDetailsForBooking(
        personalDetails: PersonalDetails,
        ongoingBooking: OngoingBooking
    ): Single<ModifyBookingPersonalDetailsResult> {
        // A missing original booking throws inside flatMapSingle and becomes an
        // IllegalArgumentException error of the Single. An empty ongoing booking instead gives
        // NoSuchElementException.
        val originalBooking = ongoingBooking.originalBooking
            ?: throw IllegalArgumentException("no original booking to modify")

        return parkingBookingRepository.updatePersonalDetails(originalBooking, personalDetails)
    }

    fun updatePersonalDetails(personalDetails: PersonalDetails): Single<ModifyBookingPersonalDetailsResult> =
        parkingBookingRepository.getOngoingBooking()
            .flatMapSingle { updateDetailsForBooking(personalDetails, it) }

}
