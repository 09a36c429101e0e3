/*
 * Compares each bookmarked id list with the flights the loader returns and removes every bookmark
 * that has no matching flight. Each id list is paired with the first flight list the loader gives
 * for it. The leftover ids are then split into single ids, and each one starts its own removal.
 */
package com.jalsanix.dap.core.domain.flight.bookmark

import app.bookmarks.BookmarkIdsSupplier
import app.bookmarks.CompletableSupplier
import app.bookmarks.RemoveBookmarkUseCase
import com.jalsanix.dap.core.domain.flight.entity.Flight
import io.reactivex.Completable
import flight.usecase.FlightsByIdsLoader

/**
 * Removes the bookmarks whose flight ids no longer resolve to a known flight.
 */
class DapDeleteOutdatedBookmarkedFlights(
    private val getBookmarkedFlightIds: BookmarkIdsSupplier,
    private val getAllFlightsForIds: FlightsByIdsLoader,
    private val removeFlightBookmark: RemoveBookmarkUseCase,
) : CompletableSupplier {
    /**
     * firstOrError turns an empty loader into an error. For example, ids [A, B, C] with loaded
     * flights [A, C] leave [B]. With delayErrors set to true, a failed removal does not stop the
     * others. Int.MAX_VALUE lets every removal run at once. The Completable finishes only after
     * the id stream completes.
     */
    override fun invoke(): Completable = getBookmarkedFlightIds()
        .flatMapSingle { flightIds ->
            getAllFlightsForIds(flightIds).firstOrError()
                .map { detailedFlights ->
                    flightIds to detailedFlights
                }
        }
        .map { (flightIds, detailedFlights) ->
            val detailedBookmarkedFlightIds = detailedFlights
                .map { detailedFlight ->
                    detailedFlight.id
                }

            // Bookmarked ids without a matching flight are outdated
            flightIds - detailedBookmarkedFlightIds
        }
        .flatMapIterable { flightIds ->
            flightIds
        }
        .flatMapCompletable({ flightId ->
            removeFlightBookmark.invoke(flightId)
        }, true, Int.MAX_VALUE)
}
