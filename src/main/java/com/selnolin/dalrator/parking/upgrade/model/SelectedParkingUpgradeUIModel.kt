/*
 * Bundles a selected upgrade's domain model with its upgrade and product UI models and its prices.
 */
package com.selnolin.dalrator.parking.upgrade.model

import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel
import com.selnolin.dalrator.parking.products.model.PricesUIModel
import com.selnolin.parking.booking.upgrade.model.SelectedParkingUpgrade
import java.io.Serializable

data class SelectedParkingUpgradeUIModel(
    val model: SelectedParkingUpgrade,
    val upgrade: ParkingProductUpgradeUIModel,
    val product: ParkingProductUIModel,
    private val prices: PricesUIModel,
) : Serializable {

    /**
     * Read from the wrapped model's product, not from the product field.
     */
    val productId: Int
        get() = model.product.id
}
