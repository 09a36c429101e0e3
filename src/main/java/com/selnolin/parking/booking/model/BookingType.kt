/*
 * The two kinds of booking, guest or account, stored in Booking.type.
 */
package com.selnolin.parking.booking.model

enum class BookingType {
    GUEST,
    ACCOUNT
}
