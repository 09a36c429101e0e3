package app.parking.response

import com.selnolin.parking.booking.model.BookingAncillary
import vb.c_2

data class BookingAncillaryResponse(

    @c_2("id")
    private val id: Int,

    @c_2("name")
    private val name: String,

    @c_2("extras")
    private val extras: List<BookingExtraResponse>
) {
    /**
     * Nested extras are converted one by one; an empty list stays empty.
     */
    fun toBookingAncillary(): BookingAncillary =
        BookingAncillary(
            id = id,
            name = name,
            extras = extras.map { it.toBookingExtra() }
        )
}
