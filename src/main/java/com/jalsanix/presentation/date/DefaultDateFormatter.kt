/*
 * Formats dates and times as text, either by a named pattern in the current locale or, for days
 * near the injected clock's today, as a relative word.
 */
package com.jalsanix.presentation.date

import dates.isToday
import dates.isTomorrow
import dates.isYesterday
import javax.inject.Provider
import text.DateTextProvider
import java.time.Clock
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.util.Locale

open class DefaultDateFormatter(
    private val clock: Clock,
    private val textProvider: DateTextProvider,
    private val localeProvider: Provider<Locale>
) : DateFormatter {
    override fun formatTemporal(
        temporal: TemporalAccessor,
        pattern: DateFormatter.FormatPattern
    ): String {
        // The formatter is rebuilt on each call with the locale read at that moment. A temporal
        // missing a field the pattern uses, such as a LocalDate under TIME, makes format throw.
        return DateTimeFormatter
            .ofPattern(pattern.pattern, localeProvider.get())
            .format(temporal)
            // Text of patterns with a time zone is passed through the text provider.
            .let { formatted -> formatted.takeIf { !pattern.includeTimeZone } ?: textProvider.localizeTimeZone(formatted) }
    }

    /**
     * Any other day falls to DATE, whose includeTimeZone is false, so its text skips
     * localizeTimeZone.
     */
    override fun formatRelative(dateTime: ZonedDateTime) = when {
        dateTime.isToday(clock) -> textProvider.today()
        dateTime.isYesterday(clock) -> textProvider.yesterday()
        dateTime.isTomorrow(clock) -> textProvider.tomorrow()
        else -> formatTemporal(dateTime, DAPDatePattern.DATE)
    }
}
