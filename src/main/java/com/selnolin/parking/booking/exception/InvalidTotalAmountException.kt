package com.selnolin.parking.booking.exception

/**
 * The gateway refused the call because the total sent does not match the gateway's price.
 */
class InvalidTotalAmountException(message: String?) : Exception(message)
