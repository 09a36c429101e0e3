/*
 * Turns each incoming push message into a notification. handleMessage drops null messages and
 * makes sure the channel exists. It then builds the notification from the message's data and body.
 * It hands the builder to the inherited showNotification, together with an intent from the factory
 * and an id derived from the message id.
 */
package messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationCompat
import app.notifications2.MainActivityIntentFactory
import com.jalsanix.dap.fcm.ui.FcmMessagingService
import com.jalsanix.dap.fcm.ui.model.FcmMessage
import com.selnolin.R
import notification.IntentFactory

/**
 * The app's push service: every received data message is shown as a notification. A message of
 * the "flights" subscription type carries the flight in "identifier", and tapping it opens that
 * flight; any other message opens the main screen.
 */
abstract class MessagingService : FcmMessagingService() {

    /**
     * Lazy, so the factory is built on the first message with the running service as its context.
     */
    private val intentFactory: IntentFactory by lazy { MainActivityIntentFactory(this) }

    override fun handleMessage(message: FcmMessage?) {
        message ?: return
        // The channel is created before every notification. Creating a channel that already exists
        // on Android keeps the settings the user chose.
        createChannel()

        // The flight id is used only for the "flights" type. Any other type gets null even if it
        // carries "identifier", and null asks the factory for the main-screen intent.
        val flightId = message.data[FLIGHT_ID_KEY].takeIf { message.type == FLIGHT_TYPE }
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.framework_placeholder_icon)
            .setContentTitle(message.data[TITLE_KEY] ?: applicationInfo.loadLabel(packageManager))
            .setContentText(message.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message.body))
            .setAutoCancel(true)

        // A repeated message id gives the same notification id, so the new notification replaces
        // the earlier one.
        showNotification(builder, intentFactory.createIntent(flightId), message.id.hashCode())
    }

    private fun createChannel() {
        // Notification channels exist only from API 26; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.framework_notification_channel), NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    private companion object {
        /**
         * The channel id and the message type share the text "flights" but are separate constants.
         */
        const val CHANNEL_ID = "flights"
        const val FLIGHT_TYPE = "flights"
        const val FLIGHT_ID_KEY = "identifier"
        const val TITLE_KEY = "title"
    }
}
