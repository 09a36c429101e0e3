/*
 * Groups the original price, current price and optional savings shown for one product as
 * serializable display amounts.
 */
package com.selnolin.dalrator.parking.products.model

import com.selnolin.dalrator.parking.model.MonetaryAmountUIModel
import java.io.Serializable

data class PricesUIModel(
    val originalPrice: MonetaryAmountUIModel,
    val currentPrice: MonetaryAmountUIModel,
    val savings: MonetaryAmountUIModel?
) : Serializable
