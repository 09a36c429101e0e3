/*
 * Compares a date-time with the current system instant; an equal instant counts as neither past
 * nor future.
 */
package app.tracking

import java.time.ZonedDateTime

object ZonedDateTimeChecker {

    fun isInFuture(dateTime: ZonedDateTime): Boolean = dateTime.isAfter(ZonedDateTime.now())

    fun isInPast(dateTime: ZonedDateTime): Boolean = dateTime.isBefore(ZonedDateTime.now())

}
