/*
 * A Gson body that names a product by id and sends its price as text. It is built either from a
 * plain product or from a chosen upgrade.
 */
package request

import app.time.zone.AmountParser
import com.google.gson.annotations.SerializedName
import com.selnolin.parking.booking.model.ParkingProduct
import com.selnolin.parking.booking.upgrade.model.SelectedParkingUpgrade

/**
 * The product booked and the price the user was shown for it.
 */
data class ParkingProductRequest(
    @SerializedName(value = "id")
    val id: Int,
    @SerializedName(value = "price")
    val price: String
) {
    /**
     * Takes the current price from product.prices and turns its amount into text with
     * AmountParser.format2, so the amount goes out as a string, not a number.
     */
    constructor(product: ParkingProduct) : this(
        product.id,
        AmountParser.format2(product.prices.currentPrice.amount)
    )

    /**
     * An upgrade books the upgrade's product at the upgrade's price.
     */
    constructor(upgrade: SelectedParkingUpgrade) : this(
        upgrade.upgrade.id,
        AmountParser.format2(upgrade.upgrade.price.amount)
    )
}
