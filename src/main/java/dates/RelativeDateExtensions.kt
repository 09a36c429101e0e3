/*
 * All three checks compare this date-time's calendar date with the clock's today, taken in this
 * date-time's own zone. As a result, the same instant can be today in one zone and tomorrow in
 * another.
 */
package dates

import java.time.Clock
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * Whether this date-time falls on the clock's today, as seen in this date-time's own zone.
 */
fun ZonedDateTime.isToday(clock: Clock): Boolean = toLocalDate() == today(clock)

fun ZonedDateTime.isYesterday(clock: Clock): Boolean = toLocalDate() == today(clock).minusDays(1)

fun ZonedDateTime.isTomorrow(clock: Clock): Boolean = toLocalDate() == today(clock).plusDays(1)

private fun ZonedDateTime.today(clock: Clock): LocalDate = LocalDate.now(clock.withZone(zone))
