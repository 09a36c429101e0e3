package com.selnolin.parking.booking.exception

/**
 * The gateway refused the call because the parking product has no spaces left for the stay.
 */
class ProductNotAvailableException(message: String?) : Exception(message)
