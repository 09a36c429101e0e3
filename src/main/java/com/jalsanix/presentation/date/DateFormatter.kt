package com.jalsanix.presentation.date

import java.time.ZonedDateTime
import java.time.temporal.TemporalAccessor

interface DateFormatter {
    /**
     * Takes [temporal] TemporalAccessor instance (LocalDate, LocalDateTime, ZonedDateTime, etc),
     * and formats it using given [pattern].
     */
    fun formatTemporal(temporal: TemporalAccessor, pattern: FormatPattern): String

    /**
     * Creates relative date text from the [dateTime] instance where only today, tomorrow,
     * yesterday are considered relative days, while all other days are formatted with
     * [DAPDatePattern.DATE] like 23 Jun 2022.
     */
    fun formatRelative(dateTime: ZonedDateTime): String

    /**
     * pattern is a DateTimeFormatter pattern string. When includeTimeZone is true, the formatted
     * text also goes through time zone localization.
     */
    interface FormatPattern {
        val pattern: String
        val includeTimeZone: Boolean
    }
}
