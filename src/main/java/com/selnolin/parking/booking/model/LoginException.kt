/*
 * An exception that only wraps a cause; its message comes from that cause.
 */
package com.selnolin.parking.booking.model

class LoginException(cause: Throwable) : Exception(cause)
