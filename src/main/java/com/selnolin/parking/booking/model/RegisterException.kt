/*
 * Wraps an underlying failure as an exception and keeps it as the cause.
 */
package com.selnolin.parking.booking.model

class RegisterException(cause: Throwable) : Exception(cause)
