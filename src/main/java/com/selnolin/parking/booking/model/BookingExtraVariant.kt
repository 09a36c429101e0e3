/*
 * Serializable id and name pair at the innermost level under BookingAncillary.
 */
package com.selnolin.parking.booking.model

import java.io.Serializable

data class BookingExtraVariant(
    val id: Int,
    val name: String,
) : Serializable
