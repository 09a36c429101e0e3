/*
 * Parses a product's four price strings into MonetaryAmount values and builds the
 * ParkingProductPrices that ParkingProductResponse.toParkingProduct uses.
 */
package app.parking.response

import app.time.zone.AmountParser
import com.selnolin.parking.booking.model.ParkingProductPrices
import com.selnolin.parking.model.MonetaryAmount
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ParkingProductPriceResponse(
    @SerializedName("value")
    private val value: String,
    @SerializedName("originalValue")
    private val originalValue: String,
    @SerializedName("onlineSavings")
    private val onlineSavings: String,
    @SerializedName("discount")
    private val discount: String
) {
    fun toParkingProductPrices(): ParkingProductPrices {
        val amountParser = AmountParser
        val actualPrice = MonetaryAmount(amountParser.parse(value))
        // Each local shadows the property of the same name. The initializer still reads the
        // property string, because a Kotlin local is not in scope inside its own initializer.
        val originalValue = MonetaryAmount(amountParser.parse(originalValue))
        val discount = MonetaryAmount(amountParser.parse(discount))
        val onlineSavings = MonetaryAmount(amountParser.parse(onlineSavings))
        // Current and original prices are always kept. Discount and online savings are kept only
        // when strictly greater than zero, so a parsed discount of 0 gives null while 5 gives the
        // amount.
        return ParkingProductPrices(
            currentPrice = actualPrice,
            originalPrice = originalValue,
            discount = discount.takeIf { amount -> amount > BigDecimal.ZERO },
            onlineSavings = onlineSavings.takeIf { amount -> amount > BigDecimal.ZERO }
        )
    }
}
