package app.flight.notification

import Lf.a_2

import favorites.FavoritesRepository

class RegisterFlightNotificationUseCase(
    private val flightNotificationHandler: FavoritesRepository,
) {
    /**
     * The flight id is passed unchanged as the favorite key.
     */
    fun loadNotification(id: String): a_2 = flightNotificationHandler.removeFavorite(
        favoriteKey = id
    )
}
