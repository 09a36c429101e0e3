/*
 * The two states a booking can hold: confirmed or canceled.
 */
package com.selnolin.parking.booking.model

enum class BookingStatus {
    CONFIRMED,
    CANCELED,
}
