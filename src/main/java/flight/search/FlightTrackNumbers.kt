/*
 * Derives the digits with leading zeros trimmed, and their search pattern, from a parsed flight
 * number.
 */
package flight.search

import util.wrapForQuery

val SearchableFlightNumber.cleanTrackNumber
    get() = partialFlightTrackNumber.trimStart('0')

val SearchableFlightNumber.trackNumberQuery get() = cleanTrackNumber.wrapForQuery("%")
