/*
 * Reduces the reply to a personal-details change to the booking reference and the email from the
 * returned details, and drops the other personal fields.
 */
package app.parking.response

import app.booking.flow.ModifyBookingPersonalDetailsResult
import com.google.gson.annotations.SerializedName

data class ModifyBookingResponse(

    @SerializedName("reference")
    private val reference: String,

    @SerializedName("personalDetails")
    private val personalDetails: PersonalDetailsResponse
) {
    fun toModifyBookingRequest(): ModifyBookingPersonalDetailsResult =
        ModifyBookingPersonalDetailsResult(
            referenceNumber = reference,
            email = personalDetails.email
        )
}
