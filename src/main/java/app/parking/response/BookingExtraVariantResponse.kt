package app.parking.response

import com.selnolin.parking.booking.model.BookingExtraVariant
import vb.c_2

data class BookingExtraVariantResponse(

    @c_2("id")
    private val id: Int,

    @c_2("name")
    private val name: String
) {
    /**
     * Copies id and name unchanged into the domain model.
     */
    fun toBookingExtraVariant(): BookingExtraVariant =
        BookingExtraVariant(
            id = id,
            name = name
        )
}
