package com.selnolin.parking.booking.upgrade.model

import com.selnolin.parking.model.MonetaryAmount

import java.io.Serializable

/**
 * An upgrade offered for a specific [ParkingProduct].
 *
 * @property id              The ID of the upgrade.
 * @property name            The name of the upgrade.
 * @property description     The description to show users making the upgrade.
 * @property price           The upgrade's price.
 * @property costToUpgrade   The cost to upgrade.
 */
data class ParkingProductUpgrade(
    val id: Int,
    val name: String,
    val description: String,
    val price: MonetaryAmount,
    val costToUpgrade: MonetaryAmount
) : Serializable
