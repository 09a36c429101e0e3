package com.selnolin.parking.booking.exception

/**
 * The gateway refused the call because the card payment of the booking failed.
 */
class PaymentErrorException(message: String?) : Exception(message)
