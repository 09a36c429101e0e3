/*
 * Serializable value naming a booking ancillary and the extras it holds.
 */
package com.selnolin.parking.booking.model

import java.io.Serializable

data class BookingAncillary(
    val id: Int,
    val name: String,
    val extras: List<BookingExtra>,
) : Serializable
