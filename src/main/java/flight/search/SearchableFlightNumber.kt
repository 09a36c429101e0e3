/*
 * Holds a parsed flight query: an optional airline code and its possibly partial digits.
 */
package flight.search

data class SearchableFlightNumber(
    val airlineCode: String?,
    val partialFlightTrackNumber: String,
)
