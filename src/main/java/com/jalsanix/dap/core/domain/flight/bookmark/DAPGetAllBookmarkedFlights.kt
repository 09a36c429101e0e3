/*
 * Maps the stream of bookmarked flight ids to a stream of the matching flights, loading them again
 * each time a new id list is emitted.
 */
package com.jalsanix.dap.core.domain.flight.bookmark

import app.bookmarks.BookmarkIdsSupplier
import app.bookmarks.FlightsSupplier
import com.jalsanix.dap.core.domain.flight.entity.Flight
import io.reactivex.Flowable
import flight.usecase.FlightsByIdsLoader

class DAPGetAllBookmarkedFlights(
    private val getBookmarkedFlightIds: BookmarkIdsSupplier,
    private val getAllFlightsForIds: FlightsByIdsLoader,
) : FlightsSupplier {

    /**
     * flatMap keeps earlier loads alive, so flights for an older id list may still arrive after a
     * newer one.
     */
    override fun invoke(): Flowable<List<Flight>> = getBookmarkedFlightIds()
        .flatMap { flightIds -> getAllFlightsForIds(flightIds) }
}
