/*
 * Registers, unregisters, re-keys and checks device tokens for push notifications against the
 * subscription API. Each method passes its arguments through to one API call and returns that
 * call's reactive result unchanged. checkRegistration is the only method that reshapes the result:
 * it turns a successful status call into true and an HTTP 404 into false.
 */
package app.notification2

import config.NotificationConfig
import request.ChangeEndpointRequest
import io.reactivex.Completable
import io.reactivex.Observable
import api.SubscriptionApi
import app.notification.RemoteNotificationRegister
import retrofit2.HttpException

class DapNotificationRepository(
    private val dapNotificationService: SubscriptionApi,
    private val notificationConfig: NotificationConfig
) : RemoteNotificationRegister {

    /**
     * An HTTP 404 becomes a single false emission, so an unknown registration reads as "not
     * registered" rather than an error. Any other throwable, including non-HTTP failures, is
     * re-emitted unchanged.
     */
    private fun treatNotFoundAsSuccess(throwable: Throwable) =
        if (throwable is HttpException && throwable.code() == 404) {
            Observable.just(false)
        } else {
            Observable.error(throwable)
        }

        /**
         * every call carries the configured Api-Key header (HeaderInterceptor).
         */
        override fun registerNotifications(
        deviceToken: String,
        type: String,
        identifier: String,
        language: String
    ): Completable =
        dapNotificationService.register(
            deviceToken,
            type,
            identifier,
            language
        )

    /**
     * Old and new tokens travel together in one request, in that constructor order.
     */
    override fun updateToken(
        oldDeviceToken: String,
        newDeviceToken: String
    ): Completable =
        dapNotificationService.changeEndpoint(
            ChangeEndpointRequest(oldDeviceToken, newDeviceToken)
        )

    override fun unregisterNotifications(
        deviceToken: String,
        type: String,
        identifier: String,
        language: String
    ): Completable =
        dapNotificationService.unregister(
            deviceToken,
            type,
            identifier,
            language
        )

    /**
     * Each emission from status is mapped to true. For example, a status answer of 404 yields
     * false and a 500 yields an error.
     */
    override fun checkRegistration(
        deviceToken: String,
        type: String,
        identifier: String,
        language: String
    ): Observable<Boolean> =
        dapNotificationService
            .status(deviceToken, type, identifier, language)
            .map { true }
            .onErrorResumeNext(::treatNotFoundAsSuccess)

}
