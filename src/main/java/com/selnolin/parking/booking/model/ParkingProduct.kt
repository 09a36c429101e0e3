/*
 * Serializable description of one parking product offer, with prices, an optional image, map,
 * loyalty points and transfer option, and an availability flag.
 */
package com.selnolin.parking.booking.model

import java.io.Serializable

data class ParkingProduct(
    val id: Int,
    val name: String,
    val features: List<String>,
    val description: String,
    val imageUrl: String?,
    val loyaltyPoints: Int?,
    val mapUrl: String?,
    val prices: ParkingProductPrices,
    val transferOption: TransferOption?,
    val available: Boolean,
    val spotsRemainingForPrice: Int?,
) : Serializable
