/*
 * Serializable value for one extra, with its id, name and variants.
 */
package com.selnolin.parking.booking.model

import java.io.Serializable

data class BookingExtra(
    val id: Int,
    val name: String,
    val variants: List<BookingExtraVariant>,
) : Serializable
