/*
 * A Gson-deserialized variant, mapped field for field into BookingExtraVariant by id and name.
 */
package app.parking.response

import com.selnolin.parking.booking.model.BookingExtraVariant
import com.google.gson.annotations.SerializedName

data class BookingExtraVariantResponse(

    @SerializedName("id")
    private val id: Int,

    @SerializedName("name")
    private val name: String
) {
    fun toBookingExtraVariant(): BookingExtraVariant =
        BookingExtraVariant(
            id = id,
            name = name
        )
}
