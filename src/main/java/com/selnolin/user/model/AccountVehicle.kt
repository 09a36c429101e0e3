/*
 * Serializable licence plate record whose prefilled flag defaults to false.
 */
package com.selnolin.user.model

import java.io.Serializable

data class AccountVehicle(
    val licensePlate: String,
    val isPrefilled: Boolean = false
) : Serializable
