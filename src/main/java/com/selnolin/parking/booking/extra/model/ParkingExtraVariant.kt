/*
 * A priced option of a parking extra; Serializable like the category models.
 */
package com.selnolin.parking.booking.extra.model

import com.selnolin.parking.model.MonetaryAmount
import java.io.Serializable

data class ParkingExtraVariant(
    val id: Int,
    val name: String,
    val price: MonetaryAmount,
) : Serializable
