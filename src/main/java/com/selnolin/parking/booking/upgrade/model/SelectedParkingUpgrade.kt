package com.selnolin.parking.booking.upgrade.model

import com.selnolin.parking.booking.model.ParkingProduct
import com.selnolin.parking.booking.model.ParkingProductPrices

import java.io.Serializable

/**
 * The selected [ParkingProductUpgrade] to use and for which [ParkingProduct].
 *
 * @property upgrade   The upgrade selected.
 * @property product   The product that is being upgraded.
 * @property productId The ID of the [product].
 */
data class SelectedParkingUpgrade(
    val upgrade: ParkingProductUpgrade,
    val product: ParkingProduct
) : Serializable {
    /**
     * Always read from product, so it cannot disagree with product.id.
     */
    val productId get() = product.id

    /**
     * Computes the [prices][ParkingProductPrices] for the [upgrade] and the [product].
     *
     * @return The upgrade and product prices and their difference.
     */
    val prices: ParkingProductPrices get() {
        // The upgrade's own price is used here, not costToUpgrade.
        val upgradePrice = upgrade.price
        val productPrice = product.prices.currentPrice
        // The difference is taken from the product price to the upgrade price, in that order.
        return ParkingProductPrices(upgradePrice, productPrice, productPrice.differenceTo(upgradePrice))
    }
}
