package app.notification2

import config.ApiConfig
import request.ChangeEndpointRequest
import reactive.Call
import reactive.Observable
import api.SubscriptionApi
import app.notification.RemoteNotificationRegister
import retrofit2.HttpException

class DapNotificationRepository(
    private val dapNotificationService: SubscriptionApi,
    private val notificationConfig: ApiConfig
) : RemoteNotificationRegister {

    /**
     * A 404 becomes a single false value that ends the stream normally. Every other error is
     * re-emitted unchanged.
     */
    private fun treatNotFoundAsSuccess(throwable: Throwable) =
        if (throwable is HttpException && throwable.code() == 404) {
            Observable.just(false)
        } else {
            Observable.error(throwable)
        }

        /**
         * register, unregister and status send the configured client key. changeEndpoint sends
         * none.
         */
        override fun registerNotifications(
        deviceToken: String,
        type: String,
        identifier: String,
        language: String
    ): Call =
        dapNotificationService.register(
            deviceToken,
            type,
            identifier,
            language,
            apiKey = notificationConfig.clientKeys.key
        )

    /**
     * Both tokens travel in the request body and are not checked here.
     */
    override fun updateToken(
        oldDeviceToken: String,
        newDeviceToken: String
    ): Call =
        dapNotificationService.changeEndpoint(
            ChangeEndpointRequest(oldDeviceToken, newDeviceToken)
        )

    override fun unregisterNotifications(
        deviceToken: String,
        type: String,
        identifier: String,
        language: String
    ): Call =
        dapNotificationService.unregister(
            deviceToken,
            type,
            identifier,
            language,
            apiKey = notificationConfig.clientKeys.key
        )

    /**
     * Any successful status response maps to true, whatever its body. A 404 maps to false.
     */
    override fun checkRegistration(
        deviceToken: String,
        type: String,
        identifier: String,
        language: String
    ): Observable<Boolean> =
        dapNotificationService
            .status(deviceToken, type, identifier, language, apiKey = notificationConfig.clientKeys.key)
            .map { true }
            .onErrorResumeNext(::treatNotFoundAsSuccess)

}
