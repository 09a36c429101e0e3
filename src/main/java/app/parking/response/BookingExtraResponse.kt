/*
 * A Gson-deserialized extra whose toBookingExtra copies id and name and converts each variant,
 * keeping list order, into the booking model.
 */
package app.parking.response

import com.selnolin.parking.booking.model.BookingExtra
import com.google.gson.annotations.SerializedName

data class BookingExtraResponse(

    @SerializedName("id")
    private val id: Int,

    @SerializedName("name")
    private val name: String,

    @SerializedName("variants")
    private val variants: List<BookingExtraVariantResponse>
) {
    fun toBookingExtra(): BookingExtra =
        BookingExtra(
            id = id,
            name = name,
            variants = variants.map { it.toBookingExtraVariant() }
        )
}
