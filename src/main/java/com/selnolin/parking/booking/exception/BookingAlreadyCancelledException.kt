package com.selnolin.parking.booking.exception

/**
 * The gateway refused the call because the booking was cancelled before.
 */
class BookingAlreadyCancelledException(message: String?) : Exception(message)
