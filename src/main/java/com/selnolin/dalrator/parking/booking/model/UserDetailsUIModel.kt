/*
 * Copies a user's contact and address fields, plus the retail-offers flag, one-to-one into a
 * serializable view model.
 */
package com.selnolin.dalrator.parking.booking.model

import com.selnolin.user.model.USState
import com.selnolin.user.model.UserDetails
import java.io.Serializable

/**
 * No field is validated or reformatted, so empty strings pass through unchanged.
 */
data class UserDetailsUIModel(
    val phoneNumber: String,
    val address: String,
    val city: String,
    val usState: USState?,
    val zipCode: String,
    val isRetailOffersEnabled: Boolean
) : Serializable {
    /**
     * usState stays nullable, so a
     * missing state passes through as null.
     */
    constructor(model: UserDetails) : this(
        phoneNumber = model.phoneNumber,
        address = model.address,
        city = model.city,
        usState = model.usState,
        zipCode = model.zipCode,
        isRetailOffersEnabled = model.isRetailOffersEnabled
    )
}
