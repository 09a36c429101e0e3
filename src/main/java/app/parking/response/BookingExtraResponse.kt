package app.parking.response

import com.selnolin.parking.booking.model.BookingExtra
import vb.c_2

data class BookingExtraResponse(

    @c_2("id")
    private val id: Int,

    @c_2("name")
    private val name: String,

    @c_2("variants")
    private val variants: List<BookingExtraVariantResponse>
) {
    /**
     * Variants map in order to domain variants; an empty list maps to an empty list.
     */
    fun toBookingExtra(): BookingExtra =
        BookingExtra(
            id = id,
            name = name,
            variants = variants.map { it.toBookingExtraVariant() }
        )
}
