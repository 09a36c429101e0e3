/*
 * Compares only the year numbers; month and day play no part.
 */
package dates

import java.time.LocalDate

fun LocalDate.isSameYear(other: LocalDate): Boolean = year == other.year
