/*
 * Turns search text into a time range. "H:mm-H:mm" gives its two ends, a single time gives that
 * time twice, and a two-digit hour with an optional partial minute widens to the earliest and
 * latest times it could mean. Any other text gives null. The branches are tried in order, so a
 * full "HH:mm" is caught by the single-time case before the hour-prefix case.
 */
package app.search.usecase

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlin.Pair

class GetSearchTimeRange {

    private val timeRegex = Regex("^(0[0-9]|1[0-9]|2[0-3]|[0-9]):[0-5][0-9]$")
    private val hourPrefixRegex = Regex("^(0[0-9]|1[0-9]|2[0-3])(:([0-5]|[0-5][0-9])?)?$")
    private val timeRangeRegex =
        Regex("^((?:0[0-9]|1[0-9]|2[0-3]|[0-9]):[0-5][0-9])\\s?-\\s?((?:0[0-9]|1[0-9]|2[0-3]|[0-9]):[0-5][0-9])$")

    // accepts hours written with one or two digits, as the regexes above do
    private val timeFormatter = DateTimeFormatter.ofPattern("H:mm")

    fun parseTimeRange(query: String): Pair<LocalTime, LocalTime>? {
        return when {
            timeRangeRegex.matches(query) -> query
                .replace(" ", "")
                .split("-")
                .map { LocalTime.parse(it, timeFormatter) }
                .let { it[0] to it[1] }

            timeRegex.matches(query) -> LocalTime.parse(query, timeFormatter)
                .let { it to it }

            hourPrefixRegex.matches(query) -> {
                // query is a two-digit hour, optionally followed by ':' and a partial minute
                val maxLength = 5
                // E.g. "14:3" leaves 1 char, giving "14:30" and a range ending 14:39; "14" or
                // "14:" pads to "14:00" and ends at 14:59.
                val leftToExpand = maxLength - query.length
                LocalTime.parse("$query${"00:00".takeLast(leftToExpand)}")
                    .let {
                        if (leftToExpand == 1) {
                            it to it.plusMinutes(9)
                        } else {
                            it to it.plusMinutes(59)
                        }
                    } // min to max
            }

            else -> null
        }
    }

    companion object
}
