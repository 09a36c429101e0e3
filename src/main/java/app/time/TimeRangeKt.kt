/*
 * Tests whether a zoned timestamp's local wall-clock time lies between start and end, with both
 * bounds inclusive.
 */
package app.time

import java.time.LocalTime
import java.time.ZonedDateTime

fun ZonedDateTime.isTimeInRange(start: LocalTime, end: LocalTime): Boolean {
    val time = this.toLocalTime()
    return time >= start && time <= end
}
