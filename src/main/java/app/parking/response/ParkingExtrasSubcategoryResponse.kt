/*
 * Converts a subcategory response into the domain model by parsing its price string and converting
 * each nested extra response through toParkingExtra.
 */
package app.parking.response

import app.time.zone.AmountParser
import com.selnolin.parking.booking.extra.model.ParkingExtrasSubcategory
import com.selnolin.parking.model.MonetaryAmount
import com.google.gson.annotations.SerializedName

data class ParkingExtrasSubcategoryResponse(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("name")
    private val name: String,
    @SerializedName("price")
    private val price: String?,
    @SerializedName("extras")
    private val extras: List<ParkingExtraResponse>?
) {
    /**
     * A null price skips AmountParser and MonetaryAmount and stays null. A null extras list maps
     * to an empty list.
     */
    fun toParkingExtrasSubcategory() = ParkingExtrasSubcategory(
        id = id,
        name = name,
        price = price?.let(AmountParser::parse)?.let(::MonetaryAmount),
        extras = extras?.map { parkingExtra ->
            parkingExtra.toParkingExtra()
        }.orEmpty()
    )
}
