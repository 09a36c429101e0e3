/*
 * Serializable contact and address record with a nullable state and a retail-offers opt-in flag.
 */
package com.selnolin.user.model

import java.io.Serializable

data class UserDetails(
    val phoneNumber: String,
    val address: String,
    val city: String,
    val usState: USState?,
    val zipCode: String,
    val isRetailOffersEnabled: Boolean
) : Serializable
