/*
 * Unregisters a flight's notifications by removing its ID from the favorites repository;
 * unregister and invoke return that same Completable.
 */
package app.flight.notification

import io.reactivex.Completable

import favorites.FavoritesRepository

class UnregisterFlightNotificationUseCase(
    private val flightNotificationHandler: FavoritesRepository,
) {

    /**
     * Unregisters the flight's notification, as [invoke] does.
     */
    fun unregister(id: String) = invoke(id)

    operator fun invoke(id: String): Completable = flightNotificationHandler.removeFavorite(
        id = id
    )
}
