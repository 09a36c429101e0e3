/*
 * Serializable latitude and longitude pair of doubles, used for Booking.location.
 */
package com.selnolin.parking.booking.model

import java.io.Serializable

data class Coordinates(
    val lat: Double,
    val long: Double,
) : Serializable
