/*
 * A Throwable, not an Exception, with no message or cause, naming an invalid entry time.
 */
package com.selnolin.parking.availability.exception

class InvalidEntryTimeException : Throwable()
