package com.jalsanix.presentation.date

/**
 * All supported patterns in the DAP app.
 * @see [DateFormatter.formatTemporal]
 */
enum class DAPDatePattern(override val pattern: String, override val includeTimeZone: Boolean) :
    DateFormatter.FormatPattern {
    /** e.g: 08:05 */
    TIME("HH:mm", false),

    /** e.g: 21 Jun 2022 */
    DATE("d MMM yyyy", false),

    /** e.g: 21 Jun 2022 08:05 */
    DATE_TIME_ZONED("d MMM yyyy HH:mm", true),

    /** e.g: 21 Jun 08:05 GMT+2 */
    DAY_MONTH_TIME_INCL_TIMEZONE("d MMM HH:mm O", true),

    /** e.g: Tuesday, 21 Jun 2022 */
    DATE_WITH_DAY_NAME("EEEE, d MMM yyyy", false),

    /** e.g: Jun 21 */
    MONTH_AND_DAY("MMM d", false);
}
