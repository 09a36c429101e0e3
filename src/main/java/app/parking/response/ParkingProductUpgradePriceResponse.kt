/*
 * Raw price strings of an upgrade, which ParkingProductUpgradeResponse later parses into
 * MonetaryAmount values.
 */
package app.parking.response

import com.google.gson.annotations.SerializedName

data class ParkingProductUpgradePriceResponse(
    @SerializedName("value")
    val value: String,
    @SerializedName("upgradeCost")
    val upgradeCost: String
)
