/*
 * A text source injected into the date formatter, so its words come from outside, such as string
 * resources.
 */
package text

/**
 * The words DefaultDateFormatter puts in place of a date near today, and the localised form of a
 * formatted text that carries a time zone.
 */
interface DateTextProvider {
    fun today(): String
    fun yesterday(): String
    fun tomorrow(): String
    fun localizeTimeZone(formatted: String): String
}
