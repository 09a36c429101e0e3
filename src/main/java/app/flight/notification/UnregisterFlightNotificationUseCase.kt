package app.flight.notification

import Lf.a_2

import favorites.FavoritesRepository

class UnregisterFlightNotificationUseCase(
    private val flightNotificationHandler: FavoritesRepository,
) {

    /**
     * Only forwards to loadFlightNotification, so both return the same result.
     */
    @og.a_2
    fun getFlightNotification(id: String) = loadFlightNotification(id)

    fun loadFlightNotification(id: String): a_2 = flightNotificationHandler.addFavorite(
        favoriteKey = id
    )
}
