/*
 * Maps a Gson-deserialized extra variant into the ParkingExtraVariant model.
 */
package app.parking.response

import app.time.zone.AmountParser
import com.selnolin.parking.booking.extra.model.ParkingExtraVariant
import com.selnolin.parking.model.MonetaryAmount
import com.google.gson.annotations.SerializedName

data class ParkingExtraVariantResponse(

    @SerializedName("id")
    private val id: Int,

    @SerializedName("name")
    private val name: String,

    @SerializedName("price")
    private val price: String
) {
    /**
     * The price arrives as a string and is parsed by AmountParser before being wrapped in
     * MonetaryAmount, so malformed text is handled by that parser.
     */
    fun toParkingExtraVariant(): ParkingExtraVariant =
        ParkingExtraVariant(
            id = id,
            name = name,
            price = MonetaryAmount(
                AmountParser.parse(price)
            )
        )
}
