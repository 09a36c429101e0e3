/*
 * Streams the bookmarked flights: each emitted id list is loaded from the id source, and every
 * loaded list goes through sortFlights before it is emitted.
 */
package com.jalsanix.dap.core.domain.flight.bookmark

import app.bookmarks.BookmarkIdsSupplier
import com.jalsanix.dap.core.domain.flight.entity.Flight
import io.reactivex.Flowable
import flight.usecase.FlightFilter
import flight.usecase.FlightsByIdsSource

class GetBookmarkedFlights(
    private val getBookmarkedFlightIds: BookmarkIdsSupplier,
    private val getFlightsForIds: FlightsByIdsSource,
    private val sortFlights: FlightFilter,
) {
    /**
     * flatMap does not cancel earlier loads, so results for an older id list may still be emitted.
     */
    operator fun invoke(): Flowable<List<Flight>> = getBookmarkedFlightIds()
        .flatMap { flightIds -> getFlightsForIds.invoke(flightIds) }
        .map { flights -> sortFlights.invoke(flights) }
}
