/*
 * Named date and time patterns that plug into DateFormatter as FormatPattern values; every entry
 * keeps the default includeTimeZone of false.
 */
package com.selnolin.dalrator.date

import com.jalsanix.presentation.date.DateFormatter

enum class CLTDatePattern(
    override val pattern: String,
    override val includeTimeZone: Boolean = false
) : DateFormatter.FormatPattern {
    TIME_WITH_AM_PM("hh:mm a"),
    TIME_WITHOUT_AM_PM("hh:mm"),
    TIME_HOUR("h"),
    TIME_MINUTE_WITH_PADDING("mm"),
    TIME_ONLY_AM_PM("a"),
    DATE_WITH_DAY_NAME("EEEE, MMMM d"),
    DATE_WITH_DAY_NAME_AND_YEAR("EEEE, MMMM d, yyyy"),
    DATE_WITH_DAY_NAME_SHORT("E, MMMM d"),
    DATE_MONTH_DAY("MMMM d"),
    DATE_MONTH("MMMM"),
    DATE_DAY("dd"),
    DATE_DAY_MONTH_SHORT("d MMM"),
    DATE_DAY_MONTH_SHORT_YEAR("d MMM yyyy"),
    DATE_MONTH_DAY_YEAR("MMMM d, yyyy"),
    /**
     * The quoted slash is literal text, so this prints a two-digit month, a slash and a two-digit
     * year.
     */
    DATE_CREDIT_CARD_EXPIRY("MM'/'yy"),
    DATETIME_FULL("MMMM dd, yyyy - h:mm a")
}
