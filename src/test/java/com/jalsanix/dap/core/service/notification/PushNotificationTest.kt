/*
 * Drives the app's messaging service with data-only messages and inspects what the notification
 * manager shows. A message of type flights with an identifier gives a notification whose tap goes
 * through InterceptorActivity, which starts MainActivity with the flight id in its TARGET_EXTRA
 * intent. Other types target MainActivity with no flight id, and a message without an id posts
 * nothing. The tests run under the app's own Application class.
 */
package com.jalsanix.dap.core.service.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.jalsanix.dap.fcm.ui.InterceptorActivity
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.flights.flightdetails.FlightDetailsFragment
import com.selnolin.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class PushNotificationTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun receive(vararg data: Pair<String, String>) {
        // A new service is built and created for every message, and every data pair goes into the
        // message's Bundle as a string.
        val service = Robolectric.buildService(DapMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
    }

    /**
     * A getter, so every read returns the notifications posted so far rather than a snapshot.
     */
    private val notifications
        get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun aFlightNotificationIsShownAndItsTapOpensTheFlight() {
        receive("message" to "KL1234 now boards at gate B12", "id" to "m-1", "type" to "flights", "identifier" to "KL1234-20240310")

        val notification = notifications.single()
        assertEquals("KL1234 now boards at gate B12", shadowOf(notification).contentText)

        // savedIntent is the intent that the notification's PendingIntent would fire on a tap.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(InterceptorActivity::class.java.name, tap.component?.className)
        // Creating the activity with that intent is enough for it to start MainActivity, which
        // Robolectric records as the next started activity.
        Robolectric.buildActivity(InterceptorActivity::class.java, tap).create()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        // Launching MainActivity with the started intent lands on the flight details screen, whose
        // flightId argument is the message's identifier.
        val flight = AppStart.launch(opened).screen
        assertTrue(flight.toString(), flight is FlightDetailsFragment)
        assertEquals("KL1234-20240310", flight.requireArguments().getString("flightId"))
    }

    @Test
    fun twoFlightNotificationsEachOpenTheirOwnFlight() {
        receive("message" to "KL1234 now boards", "id" to "m-1", "type" to "flights", "identifier" to "KL1234-20240310")
        receive("message" to "DL77 now boards", "id" to "m-3", "type" to "flights", "identifier" to "DL77-20240310")

        // Keys are the two distinct texts and values are the flightId inside each tap's
        // TARGET_EXTRA, so a notification that opened the other message's flight would show up in
        // the map.
        val opened = notifications.associate { notification ->
            val target = shadowOf(notification.contentIntent).savedIntent.getParcelableExtra<Intent>("TARGET_EXTRA")!!
            shadowOf(notification).contentText.toString() to target.getStringExtra("flightId")
        }
        assertEquals(mapOf("KL1234 now boards" to "KL1234-20240310", "DL77 now boards" to "DL77-20240310"), opened)
    }

    @Test
    fun aMessageOfAnotherTypeOpensTheMainScreen() {
        receive("message" to "Welcome", "id" to "m-2", "type" to "news", "identifier" to "x")

        val tap = shadowOf(notifications.single().contentIntent).savedIntent
        val target = tap.getParcelableExtra<Intent>("TARGET_EXTRA")!!
        assertEquals(MainActivity::class.java.name, target.component?.className)
        // Either the target has no extras at all or none of them is a flight id.
        assertTrue(target.extras == null || !target.hasExtra("flightId"))
    }

    @Test
    fun aMessageWithoutIdIsDropped() {
        // With no id, and here no identifier either, the service posts no notification.
        receive("message" to "No id", "type" to "flights")

        assertTrue(notifications.isEmpty())
    }
}
