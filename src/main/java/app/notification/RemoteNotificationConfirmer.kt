/*
 * Confirms to the remote sender that an FCM message was delivered or opened, identifying the
 * device by the locally stored token. Both public methods defer their work, so the token is read
 * at subscription time and reread on each resubscription. Without a stored token no remote call is
 * made, and the Completable fails with NoStoredDeviceTokenException. The provider's latest token
 * is not consulted.
 */
package app.notification

import app.fcm.TokenStorage
import com.jalsanix.dap.fcm.data.model.NoStoredDeviceTokenException
import com.jalsanix.dap.fcm.ui.model.FcmMessage
import io.reactivex.Completable
import io.reactivex.CompletableSource

internal class RemoteNotificationConfirmer(
    private val remoteNotificationConfirmer: RemoteNotificationSender,
    private val deviceTokenStorage: TokenStorage
) {

    /**
     * The timestamp is passed through unchanged, and any error from the sender's Completable
     * propagates to the caller.
     */
    private fun confirmDeliveryWithToken(fcmMessage: FcmMessage, timeStamp: Long): CompletableSource {
        return deviceTokenStorage.token
            ?.let { token ->
                remoteNotificationConfirmer.confirmDelivery(
                    fcmMessage = fcmMessage,
                    deviceToken = token,
                    timeStamp = timeStamp
                )
            }
            ?: Completable.error(NoStoredDeviceTokenException)
    }

    private fun confirmOpenedWithToken(fcmMessage: FcmMessage, timeStamp: Long): CompletableSource {
        return deviceTokenStorage.token
            ?.let { token ->
                remoteNotificationConfirmer.confirmOpened(
                    fcmMessage = fcmMessage,
                    deviceToken = token,
                    timeStamp = timeStamp
                )
            }
            ?: Completable.error(NoStoredDeviceTokenException)
    }

    fun confirmDelivery(
        fcmMessage: FcmMessage,
        timeStamp: Long
    ) = Completable.defer { confirmDeliveryWithToken(fcmMessage, timeStamp) }

    fun confirmOpened(
        fcmMessage: FcmMessage,
        timeStamp: Long
    ) = Completable.defer { confirmOpenedWithToken(fcmMessage, timeStamp) }
}
