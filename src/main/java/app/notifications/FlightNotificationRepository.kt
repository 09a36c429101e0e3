/*
 * Stores flight favorites as subscriptions in the notifications client: adding subscribes,
 * removing unsubscribes, and checking reads the observed subscription state. Each call uses the
 * "flights" topic and the flight id, and reads the current locale's language tag fresh on that
 * call.
 */
package app.notifications

import app.parking.locale.LocaleProvider
import io.reactivex.Completable
import io.reactivex.Single
import com.jalsanix.dap.fcm.Notifications
import favorites.FavoritesRepository

class FlightNotificationRepository(
    private val notifications: Notifications,
    private val localeProvider: LocaleProvider
) : FavoritesRepository {

    override fun addFavorite(id: String): Completable = notifications.subscriptions().subscribe(
        "flights",
        id,
        localeProvider.currentLocale().toLanguageTag()
    )

    override fun removeFavorite(id: String): Completable = notifications.subscriptions().unsubscribe(
        "flights",
        id,
        localeProvider.currentLocale().toLanguageTag()
    )

    /**
     * firstOrError keeps only the first emitted state, so the Single fails if the stream completes
     * without emitting.
     */
    override fun isFavorite(id: String): Single<Boolean> = notifications.subscriptions().observeSubscription(
        "flights",
        id,
        localeProvider.currentLocale().toLanguageTag()
    ).firstOrError()

}
