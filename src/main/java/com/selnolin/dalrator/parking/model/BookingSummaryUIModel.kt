/*
 * Holds the data for a booking summary: the ongoing booking, optional product and extras
 * summaries, and price texts, of which only totalPrice is required. Because the class is
 * Serializable, the values in its fields must be serializable at runtime too.
 */
package com.selnolin.dalrator.parking.model

import app.booking.flow.OngoingBooking

import app.parking.ParkingExtraSummaryUIModel
import app.parking.ParkingProductSummaryUIModel

import java.io.Serializable

data class BookingSummaryUIModel(
        val model: OngoingBooking,
        val productSummary: ParkingProductSummaryUIModel?,
        val extras: List<ParkingExtraSummaryUIModel>?,
        val onlineSavings: String?,
        val originalTotalPrice: String?,
        val discount: String?,
        val totalPrice: String,
        val discountPromoCode: String?,
        val pointsCost: Int?
) : Serializable
