/*
 * Reports notification lifecycle events to the subscription API. Both confirm methods send the
 * message id, device token and caller-supplied timestamp to reportStatus, and differ only in the
 * status string they send.
 */
package app.notification2

import request.StatusReportRequest
import io.reactivex.Completable
import api.SubscriptionApi
import app.notification.RemoteNotificationSender
import com.jalsanix.dap.fcm.ui.model.FcmMessage

internal class DapNotificationEventSender(
    private val dapNotificationService: SubscriptionApi
) : RemoteNotificationSender {

    override fun confirmDelivery(
        fcmMessage: FcmMessage,
        deviceToken: String,
        timeStamp: Long
    ): Completable =
        dapNotificationService.reportStatus(
            fcmMessage.id,
            deviceToken,
            StatusReportRequest(
                timestamp = timeStamp,
                status = DELIVERY
            )
        )

    override fun confirmOpened(
        fcmMessage: FcmMessage,
        deviceToken: String,
        timeStamp: Long
    ): Completable =
        dapNotificationService.reportStatus(
            fcmMessage.id,
            deviceToken,
            StatusReportRequest(
                timestamp = timeStamp,
                status = OPENED
            )
        )

    /**
     * These are the wire values of the status field, so renaming either one changes what the
     * server records for that event.
     */
    private companion object {
        const val DELIVERY = "received"
        const val OPENED = "opened"
    }
}
