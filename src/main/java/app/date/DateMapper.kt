/*
 * Both conversions are pure: epoch seconds become an Instant placed in the constructor's zone, and
 * LocalDate.parse throws DateTimeParseException on text that is not ISO yyyy-MM-dd.
 */
package app.date

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Turns the platform's epoch-second timestamps into date-times in the airport's zone, and its
 * scheduled dates (ISO yyyy-MM-dd) into local dates.
 */
class DateMapper(private val zoneId: ZoneId) {

    fun toZonedDateTime(epochSeconds: Long): ZonedDateTime =
        Instant.ofEpochSecond(epochSeconds).atZone(zoneId)

    fun toLocalDate(date: String): LocalDate = LocalDate.parse(date)
}
