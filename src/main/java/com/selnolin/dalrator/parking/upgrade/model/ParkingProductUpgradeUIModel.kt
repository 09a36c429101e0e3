/*
 * Holds a ParkingProductUpgrade alongside display fields copied from it, so screens read name,
 * description and cost without touching the model.
 */
package com.selnolin.dalrator.parking.upgrade.model

import com.selnolin.dalrator.parking.model.MonetaryAmountUIModel
import com.selnolin.parking.booking.upgrade.model.ParkingProductUpgrade
import java.io.Serializable

data class ParkingProductUpgradeUIModel(
    private val model: ParkingProductUpgrade,
    private val id: Int,
    val name: String,
    val description: String,
    val costToUpgrade: MonetaryAmountUIModel,
) : Serializable {

    /**
     * Derives every field from the one model, wrapping costToUpgrade in MonetaryAmountUIModel.
     */
    constructor(model: ParkingProductUpgrade) : this(
        model,
        model.id,
        model.name,
        model.description,
        MonetaryAmountUIModel(model.costToUpgrade),
    )
}
