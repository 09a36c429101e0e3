/*
 * Remote calls that report a message as opened or delivered for a device token.
 */
package app.notification

import com.jalsanix.dap.fcm.ui.model.FcmMessage
import io.reactivex.Completable

internal interface RemoteNotificationSender {

    fun confirmOpened(fcmMessage: FcmMessage, deviceToken: String, timeStamp: Long): Completable

    fun confirmDelivery(fcmMessage: FcmMessage, deviceToken: String, timeStamp: Long): Completable
}
