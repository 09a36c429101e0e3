package com.selnolin.parking.booking.exception

/**
 * The gateway refused the call because the same booking was already made.
 */
class DuplicateBookingException(message: String?) : Exception(message)
