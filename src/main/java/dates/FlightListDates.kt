package dates

import java.time.Clock
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * Whether flights before this time can still be offered: the time has not gone back past the
 * start of today, in its own zone.
 */
fun ZonedDateTime.canShowEarlierFlights(clock: Clock): Boolean =
    !isBefore(ZonedDateTime.now(clock).withZoneSameInstant(zone).truncatedTo(ChronoUnit.DAYS))

/**
 * Whether both date-times fall on the same calendar day, in this one's zone.
 */
fun ZonedDateTime.isSameDayAs(other: ZonedDateTime): Boolean =
    toLocalDate() == other.withZoneSameInstant(zone).toLocalDate()
