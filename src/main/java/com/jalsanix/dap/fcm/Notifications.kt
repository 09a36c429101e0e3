/*
 * Turns three local broadcasts into background work: a device-token refresh through the refresher,
 * and delivery or open confirmations through the confirmer. FcmMessagingService sends the
 * "DEVICE_TOKEN_REFRESHED" and "MESSAGE_RECEIVED" broadcasts, and InterceptorActivity sends
 * "MESSAGE_OPENED". start() must be called before any of them is handled, because it registers the
 * receiver. Each Rx chain subscribes on the io scheduler with no observeOn, so the success and
 * error lambdas, including the callback, run on an io thread.
 */
package com.jalsanix.dap.fcm

import config.NotificationCallback
import config.NotificationConfig
import app.notification.DeviceTokenRefresher
import app.notification.NotificationRegistrar
import app.notification.RemoteNotificationConfirmer
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalsanix.dap.fcm.ui.model.FcmMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import logging.ErrorReporter

class Notifications internal constructor(private val refresher: DeviceTokenRefresher,
                    internal val register: NotificationRegistrar,
                    internal val confirmer: RemoteNotificationConfirmer,
                    private val context: Context,
                    private val config: NotificationConfig,
                    private val notificationCallback: NotificationCallback?) {

  /**
   * Only token-refresh subscriptions are added here.
   */
  private var disposables = CompositeDisposable()

  /**
   * Lazy, so no receiver is created until start() registers it; because it is an inner class, each
   * receiver routes to its own instance's handlers.
   */
  private val receiver by lazy { NotificationReceiver() }
  private val broadcastManager by lazy { LocalBroadcastManager.getInstance(context) }

  inner class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
      handleIntent(intent)
    }
  }

  /**
   * Does nothing when open tracking is disabled or the intent has no "OPENED_MESSAGE_EXTRA".
   */
  private fun handleMessageOpened(intent: Intent) {
    if (!config.isOpenTrackingEnabled()) {
      return
    }

    val message = intent.getParcelableExtra<FcmMessage>("OPENED_MESSAGE_EXTRA")
    message?.let {
      confirmer.confirmOpened(
          it,
          TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
      )
          .subscribeOn(Schedulers.io())
          .subscribeBy(
              onError = { ErrorReporter.logError(it, "Opening could not be confirmed for message ${message.id}") },
              onComplete = { ErrorReporter.log("Opening has been confirmed for message ${it.id}") }
          )
    }
  }

  /**
   * Uses the same gating as handleMessageOpened, but checks the delivery-tracking flag and reads
   * the "MESSAGE_EXTRA" key.
   */
  private fun handleMessageReceived(intent: Intent) {
    if (!config.isDeliveryTrackingEnabled()) {
      return
    }

    val message = intent.getParcelableExtra<FcmMessage>("MESSAGE_EXTRA")
    message?.let {
      confirmer.confirmDelivery(
          it,
          TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
      )
          .subscribeOn(Schedulers.io())
          .subscribeBy(
              onError = { ErrorReporter.logError(it, "Delivery could not be confirmed for message ${message.id}") },
              onComplete = { ErrorReporter.log("Delivery has been confirmed for message ${it.id}") }
          )
    }
  }

  /**
   * Any other action is ignored; these strings must match the filter in registerReceiver and the
   * actions the senders use.
   */
  private fun handleIntent(intent: Intent) {
    when (intent.action) {
      "DEVICE_TOKEN_REFRESHED" -> performTokenRefresh()
      "MESSAGE_RECEIVED" -> handleMessageReceived(intent)
      "MESSAGE_OPENED" -> handleMessageOpened(intent)
    }
  }

  /**
   * Runs once from start() and again on every "DEVICE_TOKEN_REFRESHED". The callback is invoked
   * only for a non-null result, and the completion log is written either way.
   */
  private fun performTokenRefresh() {
    val subscription = refresher.refreshToken()
        .subscribeOn(Schedulers.io())
        .subscribeBy(
            onError = { ErrorReporter.logError(it, "Registrations refreshing failed") },
            onSuccess = {
              if (it != null) {
                notificationCallback?.onNewRegistrationCreated(it)
              }

              ErrorReporter.log("Registrations refresh action is completed")
            }
        )

    subscription.addTo(disposables)
  }

  private fun registerReceiver() {
    val filter = IntentFilter()
    filter.addAction("DEVICE_TOKEN_REFRESHED")
    filter.addAction("MESSAGE_RECEIVED")
    filter.addAction("MESSAGE_OPENED")

    // Because registration goes through LocalBroadcastManager, only broadcasts sent inside this
    // app's process reach the receiver.
    broadcastManager.registerReceiver(receiver, filter)
  }

  /**
   * The device's push subscriptions, through the same registrar.
   */
  fun subscriptions(): Subscriptions = Subscriptions(register)

  /**
   * Registers the receiver before the first refresh; each call also starts another refresh.
   */
  fun start() {
    registerReceiver()
    performTokenRefresh()
  }
}
