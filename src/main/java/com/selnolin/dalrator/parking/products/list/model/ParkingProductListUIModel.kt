/*
 * Bundles the parking products to display with an optional promo code into one serializable value.
 */
package com.selnolin.dalrator.parking.products.list.model

import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel
import com.selnolin.parking.booking.model.PromoCode
import java.io.Serializable

data class ParkingProductListUIModel(
    val products: List<ParkingProductUIModel>,
    val promoCode: PromoCode?
) : Serializable
