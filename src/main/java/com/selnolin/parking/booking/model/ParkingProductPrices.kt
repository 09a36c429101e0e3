/*
 * Current and original price as MonetaryAmount values, with discount and online savings optional
 * and defaulting to null.
 */
package com.selnolin.parking.booking.model

import com.selnolin.parking.model.MonetaryAmount
import java.io.Serializable

data class ParkingProductPrices(
    val currentPrice: MonetaryAmount,
    val originalPrice: MonetaryAmount,
    val discount: MonetaryAmount? = null,
    val onlineSavings: MonetaryAmount? = null,
) : Serializable
