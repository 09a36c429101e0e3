/*
 * Registers, unregisters and checks notification subscriptions for a type, identifier and language
 * against a remote register, keeping the stored device token in step with the provider's latest
 * one. Each public method defers its work, so storage is read and the latest token requested per
 * subscription, not when the method is called. When stored and latest tokens are equal, the stored
 * one is used directly. When they differ or none is stored, register and unregister fall back to
 * the latest token and save it after the remote call completes, while the check simply reports
 * false.
 */
package app.notification

import logging.ErrorReporter
import app.fcm.TokenStorage
import app.notification2.IdentifierBuilder
import io.reactivex.functions.Function
import subscription.DAPSubscriptionInfo
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

internal class NotificationRegistrar(
    private val deviceTokenStorage: TokenStorage,
    private val deviceTokenProvider: DeviceTokenProvider,
    private val remoteNotificationRegister: RemoteNotificationRegister,
    private val identifierBuilder: IdentifierBuilder
) {

    private val identifierMapper =
        Function(::mapIdentifiers)

    private fun saveToken(newToken: String) {
        deviceTokenStorage.saveToken(newToken)
    }

    /**
     * A missing stored token yields false without even requesting the latest token. A mismatch
     * neither saves nor re-registers, so storage is left unchanged by this check.
     */
    private fun checkDeviceRegistration(
        type: String,
        id: String,
        language: String
    ): Observable<Boolean> {
        // The registration is only checked while the stored token still matches the latest token; otherwise the device counts as not registered.
        return deviceTokenStorage.token
            ?.let { storedToken ->
                deviceTokenProvider.getDeviceToken().flatMapObservable { firebaseToken ->
                    when (storedToken) {
                        // This is the only branch that reaches the remote register. Its Boolean
                        // stream is forwarded as is and may carry more than one value.
                        firebaseToken -> remoteNotificationRegister.checkRegistration(
                            deviceToken = firebaseToken,
                            type = type,
                            identifier = id,
                            language = language
                        )
                            .subscribeOn(Schedulers.io())

                        else -> {
                            ErrorReporter.logInfo("Stored token did not match latest firebase token (refresh might gone wrong ): $firebaseToken")
                            Observable.just(false)
                        }
                    }
                }
            } ?: Observable.just(false)
    }

    private fun mapIdentifiers(subscriptions: List<DAPSubscriptionInfo>) =
        subscriptions.map { it.identifier }

    private fun registerDeviceInternal(type: String, id: String, language: String): CompletableSource =
        // We try to register with the stored token. If it does not match the latest token, we register with the latest token.
        deviceTokenStorage.token
            ?.let { storedToken ->
                deviceTokenProvider.getDeviceToken().flatMapCompletable {
                    when (it) {
                        // A matching token is already in storage, so this path registers without
                        // saving anything.
                        storedToken -> {
                            ErrorReporter.logInfo("Registering for notifications with stored token: $it")

                            remoteNotificationRegister.registerNotifications(
                                deviceToken = it,
                                type = type,
                                identifier = id,
                                language = language
                            )
                                .subscribeOn(Schedulers.io())
                        }

                        else -> {
                            ErrorReporter.logInfo("Stored token did not match latest firebase token (refresh might gone wrong): $it")
                            // The latest token is requested from the provider a second time here
                            // rather than reusing the one just compared, and whatever that second
                            // request returns is what gets registered and saved.
                            registerWithLatestToken(
                                type = type,
                                identifier = id,
                                language = language
                            )
                        }
                    }
                }

            } ?: registerWithLatestToken(type = type, identifier = id, language = language)

    /**
     * Used both when no token is stored and when the stored one is outdated. The token is saved
     * only after the remote registration completes, so a failed registration leaves storage
     * unchanged and the next call takes this path again.
     */
    private fun registerWithLatestToken(
        type: String,
        identifier: String,
        language: String
    ) = deviceTokenProvider.getDeviceToken().flatMapCompletable { latestToken ->
        ErrorReporter.logInfo("Registering for notifications with new token: $latestToken")
        remoteNotificationRegister.registerNotifications(
            deviceToken = latestToken,
            type = type,
            identifier = identifier,
            language = language
        )
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                saveToken(latestToken)
            }
    }

    private fun unregisterDeviceInternal(type: String, id: String, language: String): CompletableSource =
        // We try to unregister with the stored token. If it does not match the latest token, we unregister with the latest token.
        deviceTokenStorage.token
            ?.let { storedToken ->
                deviceTokenProvider.getDeviceToken().flatMapCompletable {
                    when (it) {
                        // Unregistering with the matching stored token leaves storage as it is.
                        storedToken -> {
                            ErrorReporter.logInfo("Unregistering for notifications with stored token: $it")

                            remoteNotificationRegister.unregisterNotifications(
                                deviceToken = it,
                                type = type,
                                identifier = id,
                                language = language
                            )
                                .subscribeOn(Schedulers.io())
                        }

                        else -> {
                            ErrorReporter.logInfo("Stored token did not match latest firebase token (refresh might gone wrong): $it")
                            unregisterWithLatestToken(
                                type = type,
                                identifier = id,
                                language = language
                            )
                        }
                    }
                }

            } ?: unregisterWithLatestToken(type = type, identifier = id, language = language)

    /**
     * Mirrors registerWithLatestToken. After a successful remote unregister the latest token is
     * saved, so stored and latest tokens agree on the next call. On failure, storage is unchanged.
     */
    private fun unregisterWithLatestToken(
        type: String,
        identifier: String,
        language: String
    ) = deviceTokenProvider.getDeviceToken().flatMapCompletable { latestToken ->
        ErrorReporter.logInfo("Unregistering for notifications with new token: $latestToken")
        remoteNotificationRegister.unregisterNotifications(
            deviceToken = latestToken,
            type = type,
            identifier = identifier,
            language = language
        )
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                saveToken(latestToken)
            }
    }

    /**
     * Completable.defer postpones reading storage and requesting the token until subscription and
     * repeats both on every resubscription. For example, a retry sees a token saved by an earlier
     * attempt.
     */
    fun unregisterDevice(type: String, id: String, language: String): Completable =
        Completable.defer { unregisterDeviceInternal(type, id, language) }

    fun registerDevice(type: String, id: String, language: String): Completable =
        Completable.defer { registerDeviceInternal(type, id, language) }

    /**
     * A false value can also mean that no token is stored or that the stored token is outdated,
     * not only that the remote answer was negative.
     */
    fun isDeviceRegistered(type: String, id: String, language: String) = Observable.defer {
        checkDeviceRegistration(
            type,
            id,
            language
        )
    }

    companion object
}
