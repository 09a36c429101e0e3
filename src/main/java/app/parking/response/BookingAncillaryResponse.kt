/*
 * Maps a Gson-deserialized ancillary into the BookingAncillary model, converting each nested extra
 * in list order.
 */
package app.parking.response

import com.selnolin.parking.booking.model.BookingAncillary
import com.google.gson.annotations.SerializedName

data class BookingAncillaryResponse(

    @SerializedName("id")
    private val id: Int,

    @SerializedName("name")
    private val name: String,

    @SerializedName("extras")
    private val extras: List<BookingExtraResponse>
) {
    fun toBookingAncillary(): BookingAncillary =
        BookingAncillary(
            id = id,
            name = name,
            extras = extras.map { it.toBookingExtra() }
        )
}
