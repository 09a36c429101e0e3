/*
 * Serializable user record with name and email, an optional vehicle and details, and a required
 * loyalty profile.
 */
package com.selnolin.user.model

import loyalty.LoyaltyProfile

import java.io.Serializable

data class User(
    val firstName: String,
    val lastName: String,
    val email: String,
    val vehicle: AccountVehicle?,
    val details: UserDetails?,
    val loyaltyDetails: LoyaltyProfile
) : Serializable
