/*
 * Removes a bookmark after unregistering its flight notification, chained into one Completable.
 */
package app.bookmarks

import bookmark.BookingRepository
import app.flight.notification.UnregisterFlightNotificationUseCase

class RemoveBookmarkUseCase(
    private val repository: BookingRepository,
    private val unregisterFlightNotification: UnregisterFlightNotificationUseCase
) {
    /**
     * andThen subscribes to the removal only after unregistering completes, so an unregister error
     * skips it.
     */
    operator fun invoke(id: String) = unregisterFlightNotification
        .unregister(id = id)
        .andThen(repository.removeBookmark(id))
}
