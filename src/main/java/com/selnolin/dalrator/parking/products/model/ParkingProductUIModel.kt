/*
 * Carries one parking product ready for display: the source ParkingProduct alongside its text,
 * prices, features, image, map and transfer details, plus flags for availability, the book-now
 * button state and the more-info section.
 */
package com.selnolin.dalrator.parking.products.model

import com.selnolin.parking.booking.model.ParkingProduct
import com.selnolin.parking.booking.model.TransferOption
import java.io.Serializable

/**
 * Nullable fields such as headerImageUrl, loyaltyPoints, mapUrl and spotsRemaining may be absent,
 * and spotsRemaining is held as display text rather than a count.
 */
data class ParkingProductUIModel(
    val model: ParkingProduct,
    val id: Int,
    val title: String,
    val description: String,
    val prices: PricesUIModel,
    val features: List<String>,
    val headerImageUrl: String?,
    val loyaltyPoints: Int?,
    val mapUrl: String?,
    val transferOption: TransferOption?,
    val available: Boolean,
    val isBookNowLoading: Boolean,
    val isBookNowEnabled: Boolean,
    val isMoreInfoExpanded: Boolean,
    val spotsRemaining: String?
) : Serializable
