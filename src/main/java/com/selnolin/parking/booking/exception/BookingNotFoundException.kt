package com.selnolin.parking.booking.exception

/**
 * The gateway refused the call because no booking has this reference and email.
 */
class BookingNotFoundException(message: String?) : Exception(message)
