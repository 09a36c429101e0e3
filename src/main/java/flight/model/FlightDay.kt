/*
 * from and to are computed again on each read, from date and zone. atStartOfDay copes with zones
 * whose day starts after midnight. to is the next day's start minus one second, which is normally
 * 23:59:59.
 */
package flight.model

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * One calendar day of flights in the given zone; from and to are its first and last second, both
 * included, as the flight queries and the platform's day ranges take them.
 */
data class FlightDay(
    val date: LocalDate,
    val zone: ZoneId = ZoneId.systemDefault(),
) {
    val from: ZonedDateTime get() = date.atStartOfDay(zone)

    val to: ZonedDateTime get() = date.plusDays(1).atStartOfDay(zone).minusSeconds(1)
}
