/*
 * Builds a ParkingProductUpgrade from an upgrade response by turning the nested value and
 * upgradeCost strings into MonetaryAmount through AmountParser.
 */
package app.parking.response

import app.time.zone.AmountParser
import com.selnolin.parking.booking.upgrade.model.ParkingProductUpgrade
import com.selnolin.parking.model.MonetaryAmount
import com.google.gson.annotations.SerializedName

data class ParkingProductUpgradeResponse(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("name")
    private val name: String,
    @SerializedName("description")
    private val description: String,
    @SerializedName("price")
    private val price: ParkingProductUpgradePriceResponse
) {

    fun toParkingProductUpgrade(): ParkingProductUpgrade {
        val amountParser = AmountParser
        val value = MonetaryAmount(amountParser.parse(price.value))
        val upgradeCost = MonetaryAmount(amountParser.parse(price.upgradeCost))
        // Unlike product discounts, neither amount is filtered, so a zero upgrade cost is passed
        // on as a real amount. value becomes price and upgradeCost becomes costToUpgrade.
        return ParkingProductUpgrade(
            id = id,
            name = name,
            description = description,
            price = value,
            costToUpgrade = upgradeCost
        )
    }
}
