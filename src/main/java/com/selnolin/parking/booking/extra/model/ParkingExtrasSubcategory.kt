package com.selnolin.parking.booking.extra.model

import com.selnolin.parking.model.MonetaryAmount
import java.io.Serializable

/**
 * One ancillary of a category. Priced itself when it has no extras; otherwise its extras' variants
 * carry the prices.
 */
data class ParkingExtrasSubcategory(
    val id: Int,
    val name: String,
    val price: MonetaryAmount?,
    val extras: List<ParkingExtra>,
) : Serializable
