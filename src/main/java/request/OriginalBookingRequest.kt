/*
 * A Gson body that identifies an existing booking by its id and its reference.
 */
package request

import com.google.gson.annotations.SerializedName
import com.selnolin.parking.booking.model.Booking

/**
 * The booking a modification replaces.
 */
data class OriginalBookingRequest(
    @SerializedName(value = "id")
    val id: Int,
    @SerializedName(value = "reference")
    val reference: String
) {
    /**
     * Copies both identifiers straight from the domain Booking.
     */
    constructor(booking: Booking) : this(booking.id, booking.reference)
}
