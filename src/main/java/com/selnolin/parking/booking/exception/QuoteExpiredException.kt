package com.selnolin.parking.booking.exception

/**
 * The gateway refused the call because the parking products quote is no longer valid.
 */
class QuoteExpiredException(message: String?) : Exception(message)
