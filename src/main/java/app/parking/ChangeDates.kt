/*
 * Sealed type whose only variant holds zoned entry and exit date-times.
 */
package app.parking

import java.time.ZonedDateTime

sealed class ChangeDates {
    data class OpenChangeDates(val entryDateTime: ZonedDateTime, val exitDateTime: ZonedDateTime) :
        ChangeDates()
}
