/*
 * A Gson body that pairs a booking reference with the e-mail it was booked under.
 */
package request

import app.booking.flow.BookingReference
import com.google.gson.annotations.SerializedName

/**
 * One entry of POST /parking/bookings/by-reference/list.
 */
data class RetrieveBookingRequest(
    @SerializedName(value = "reference")
    val reference: String,
    @SerializedName(value = "email")
    val email: String
) {
    /**
     * Copies the reference and the e-mail from a BookingReference, one entry per booking looked
     * up.
     */
    constructor(reference: BookingReference) : this(reference.reference, reference.email)
}
