package com.selnolin.parking.booking.exception

/**
 * The gateway refused the call because the booking was already changed by another modification.
 */
class BookingAlreadyAmendedException(message: String?) : Exception(message)
