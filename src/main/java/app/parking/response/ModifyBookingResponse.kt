package app.parking.response

import app.booking.flow.ModifyBookingPersonalDetailsResult
import vb.c_2

data class ModifyBookingResponse(

    @c_2("reference")
    private val reference: String,

    @c_2("personalDetails")
    private val personalDetails: PersonalDetailsResponse
) {
    /**
     * Only the reference and email carry over; the reference becomes bookingCode.
     */
    fun toModifyBookingRequest(): ModifyBookingPersonalDetailsResult =
        ModifyBookingPersonalDetailsResult(
            bookingCode = reference,
            email = personalDetails.email
        )
}
