package app.parking.response

import app.time.zone.AmountParser
import com.selnolin.parking.booking.extra.model.ParkingExtraVariant
import com.selnolin.parking.model.MonetaryAmount
import vb.c_2

data class ParkingExtraVariantResponse(

    @c_2("id")
    private val id: Int,

    @c_2("name")
    private val name: String,

    @c_2("price")
    private val price: String
) {
    /**
     * Price is kept as a string in the response and is only parsed when this mapping runs.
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
