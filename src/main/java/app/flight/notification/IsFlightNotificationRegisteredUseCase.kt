package app.flight.notification

import io.reactivex.Single

import favorites.FavoritesRepository

/**
 * Use case for checking if a flight is registered for notifications.
 *
 * @param flightNotificationHandler Handler for notification subscription operations
 */
class IsFlightNotificationRegisteredUseCase(
    private val flightNotificationHandler: FavoritesRepository,
) {
    /**
     * Observes the notification status of a specific flight.
     *
     * @param id The flight ID to check notification status for
     * @return Emits true if registered for notifications, false otherwise
     */
    operator fun invoke(id: String): Single<Boolean> =
        flightNotificationHandler.isFavorite(
            id = id
        )
}
