/*
 * Serializable promo code with a validity flag and an optional loyalty title and points cost.
 */
package com.selnolin.parking.booking.model

import java.io.Serializable

data class PromoCode(
    val code: String,
    val isValid: Boolean,
    val isLoyalty: Boolean,
    val loyaltyTitle: String?,
    val pointsCost: Int?,
) : Serializable
