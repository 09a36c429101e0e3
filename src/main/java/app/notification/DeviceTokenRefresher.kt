/*
 * Reconciles a freshly obtained device token with the one held in local storage. refreshToken asks
 * the provider for the token and then compares it with storage. With no stored token it saves and
 * emits the new one. An equal token emits nothing. A different token is first sent to the remote
 * register as a replacement, and it is saved and emitted only after that call completes.
 */
package app.notification

import logging.ErrorReporter
import app.fcm.TokenStorage
import io.reactivex.Maybe
import io.reactivex.MaybeSource

internal class DeviceTokenRefresher(
    private val deviceTokenStorage: TokenStorage,
    private val deviceTokenProvider: DeviceTokenProvider,
    private val remoteNotificationRegister: RemoteNotificationRegister
) {

    /**
     * Storage is read when the provider's token arrives, not when refreshToken is called. The
     * result is an empty Maybe when nothing changed, and otherwise the refreshed token once it has
     * been persisted.
     */
    private fun applyRefreshedToken(refreshedToken: String): MaybeSource<String> {
        return deviceTokenStorage.token
            ?.let { storedToken ->
                when (storedToken) {
                    refreshedToken -> {
                        ErrorReporter.logInfo("Refreshing device token was not necessary")
                        Maybe.empty<String>()
                    }
                    else -> {
                        ErrorReporter.logInfo(
                            "Refreshing old device token: ${deviceTokenStorage.token} with: $refreshedToken"
                        )
                        remoteNotificationRegister.updateToken(
                            oldDeviceToken = storedToken,
                            newDeviceToken = refreshedToken
                        )
                            .doOnComplete {
                                deviceTokenStorage.saveToken(refreshedToken)
                            }
                            .andThen(Maybe.just(refreshedToken))
                    }
                }
            } ?: run {
                // With nothing stored there is no old token to replace, so the remote register is
                // not contacted and the token is saved immediately.
                ErrorReporter.logInfo("No device token stored, storing new device token $refreshedToken")
                deviceTokenStorage.saveToken(refreshedToken)
                Maybe.just(refreshedToken)
            }
    }

    fun refreshToken(): Maybe<String> =
        deviceTokenProvider.getDeviceToken()
            .flatMapMaybe(::applyRefreshedToken)
}
