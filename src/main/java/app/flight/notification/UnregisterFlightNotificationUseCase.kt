package app.flight.notification

import io.reactivex.Completable

import favorites.FavoritesRepository

class UnregisterFlightNotificationUseCase(
    private val flightNotificationHandler: FavoritesRepository,
) {

    /**
     * Only forwards to loadFlightNotification, so both return the same result.
     */
    fun getFlightNotification(id: String) = loadFlightNotification(id)

    fun loadFlightNotification(id: String): Completable = flightNotificationHandler.removeFavorite(
        id = id
    )
}
