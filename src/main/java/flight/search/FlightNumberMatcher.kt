/*
 * Matches a whole query against a lazily built, case-insensitive pattern and splits it into an
 * optional airline code and up to four digits.
 */
package flight.search

class FlightNumberMatcher {

    private val pattern: Regex by lazy { createPattern() }

    fun parseFlightNumber(query: String): SearchableFlightNumber? {
        return pattern.find(query)?.let { match ->
            val (airlineCode, flightNumber) = match.destructured
            SearchableFlightNumber(
                airlineCode = airlineCode.takeIf { it.isNotEmpty() },
                partialFlightTrackNumber = flightNumber,
            )
        }
    }

    companion object {

        private fun createPattern(): Regex {
            // ^PossibleAirlineCode  FlightNumber$ -> Supports 1 whitespace between code and number
            val orExpression = "^([A-Z]{2}|[A-Z]\\d|\\d[A-Z])?\\s?(\\d{1,4})$"
            return orExpression.toRegex(RegexOption.IGNORE_CASE)
        }
    }
}
