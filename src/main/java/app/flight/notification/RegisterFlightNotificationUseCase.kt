/*
 * Registers a flight for notifications by adding its ID to the favorites repository.
 */
package app.flight.notification

import io.reactivex.Completable

import favorites.FavoritesRepository

class RegisterFlightNotificationUseCase(
    private val flightNotificationHandler: FavoritesRepository,
) {
    operator fun invoke(id: String): Completable = flightNotificationHandler.addFavorite(
        id = id
    )
}
