/*
 * A Throwable, not an Exception, with no message or cause, naming an invalid exit date-time.
 */
package com.selnolin.parking.availability.exception

class InvalidExitDateTimeException : Throwable()
