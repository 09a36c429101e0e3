/*
 * Base service that turns FCM data payloads into an FcmMessage, announces them locally, and leaves
 * the display work to subclasses. Each valid message is stored as the current message, broadcast
 * as "MESSAGE_RECEIVED" for delivery confirmation, then passed to handleMessage. Subclasses build
 * notifications and call showNotification; whether a current message is set decides if a tap goes
 * through InterceptorActivity, which reports the open. Token changes are broadcast as
 * "DEVICE_TOKEN_REFRESHED" without the token itself.
 */
package com.jalsanix.dap.fcm.ui

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jalsanix.dap.fcm.ui.model.FcmMessage
import logging.ErrorReporter

@Suppress("DEPRECATION")
abstract class FcmMessagingService : FirebaseMessagingService() {

  /**
   * Stays set until it is replaced, so a later showNotification call still uses it unless
   * setCurrentMessage(null) is called.
   */
  private var currentMessage: FcmMessage? = null

  private val broadcastManager by lazy { LocalBroadcastManager.getInstance(this) }
  protected val notificationManager: NotificationManager by lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

  abstract fun handleMessage(message: FcmMessage?)

  protected fun setCurrentMessage(message: FcmMessage?) {
    this.currentMessage = message
  }

  companion object {
    private const val INTENT_REQUEST_CODE = 1
  }

  // FLAG_UPDATE_CURRENT combined with FLAG_IMMUTABLE
  private fun getIntentFlags(): Int =
      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

  private fun createInterceptedPendingIntent(intent: Intent, message: FcmMessage): PendingIntent {
    val interceptorIntent = InterceptorActivity.createIntent(this, intent, message)
    // The request code is derived from the message id, so each message resolves to its own
    // PendingIntent. FLAG_UPDATE_CURRENT replaces its extras only for the same message.
    return PendingIntent.getActivity(this, message.id.hashCode(), interceptorIntent, getIntentFlags())
  }

  /**
   * The request code is fixed, so an equal-matching Intent reuses the same PendingIntent and has
   * its extras replaced.
   */
  private fun createPendingIntent(intent: Intent): PendingIntent =
      PendingIntent.getActivity(this, INTENT_REQUEST_CODE, intent, getIntentFlags())

  protected fun showNotification(builder: NotificationCompat.Builder, contentIntent: Intent, notificationId: Int) {
    // If a message is set, the tap goes through the interceptor; otherwise it opens contentIntent
    // directly.
    val pendingIntent = currentMessage?.let { createInterceptedPendingIntent(contentIntent, it) }
        ?: createPendingIntent(contentIntent)

    notificationManager.notify(
        notificationId,
        builder.setContentIntent(pendingIntent).build()
    )
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    ErrorReporter.log("Remote message was received")

    val data = remoteMessage.data
    // A payload missing "message", "id" or "type" is dropped, with no broadcast and no
    // handleMessage call.
    val messageText = data["message"] ?: return
    val messageId = data["id"] ?: return
    val type = data["type"] ?: return

    val message = FcmMessage(
      messageId,
      type,
      messageText,
      HashMap(data)
    )
    setCurrentMessage(message)

    val intent = Intent("MESSAGE_RECEIVED")
    intent.putExtra("MESSAGE_EXTRA", message)

    // Because the broadcast is sent before handleMessage, delivery is reported even if the
    // subclass throws.
    broadcastManager.sendBroadcast(intent)

    handleMessage(message)
  }

  override fun onNewToken(newToken: String) {
    super.onNewToken(newToken)
    ErrorReporter.log("Token did refresh")

    broadcastManager.sendBroadcast(Intent("DEVICE_TOKEN_REFRESHED"))
  }
}
