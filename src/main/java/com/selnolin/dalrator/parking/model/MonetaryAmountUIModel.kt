/*
 * Wraps a money text that is already formatted. The secondary constructor builds it from a
 * MonetaryAmount by formatting the amount as US dollars.
 */
package com.selnolin.dalrator.parking.model

import com.selnolin.parking.model.MonetaryAmount

import app.currency.CurrencyFormatter2

import java.io.Serializable
import java.util.Currency

data class MonetaryAmountUIModel(val value: String) : Serializable {

    constructor(model: MonetaryAmount) : this(
            with(CurrencyFormatter2) { Currency.getInstance("USD").formatPrice(model.amount) }
    )

    companion object
}
