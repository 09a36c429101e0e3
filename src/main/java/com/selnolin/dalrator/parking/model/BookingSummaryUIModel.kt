package com.selnolin.dalrator.parking.model

import app.booking.flow.OngoingBooking

import productsummary.ProductExtra
import productsummary.ProductSummary

import java.io.Serializable

/**
 * Serializable so it can be passed between screens; the price fields are display strings, and
 * nullable fields may be absent.
 */
data class BookingSummaryUIModel(
        val model: OngoingBooking,
        val productSummary: ProductSummary?,
        val extras: List<ProductExtra>?,
        val onlineSavings: String?,
        val originalTotalPrice: String?,
        val discount: String?,
        val totalPrice: String,
        val discountPromoCode: String?,
        val pointsCost: Int?
) : Serializable
