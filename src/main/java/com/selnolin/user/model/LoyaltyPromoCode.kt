/*
 * Serializable pair of an identifier and its loyalty promo code string.
 */
package com.selnolin.user.model

import java.io.Serializable

data class LoyaltyPromoCode(
    val id: String,
    val promoCode: String
) : Serializable
