/*
 * Robolectric tests of the notifications module against a local LunrServer. The Firebase token
 * comes from ShadowFirebaseMessaging, requests go over HTTP to the server, and the assertions read
 * what the server recorded.
 */
package app.notifications

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.api.ApiConfig
import com.jalsanix.dap.fcm.ui.model.FcmMessage
import com.selnolin.genericcontent.ContentTestSupport
import app.notifications2.NotificationsFactory
import fcm.ShadowFirebaseMessaging
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import lunr.LunrServer
import lunr.StatusReport
import lunr.Subscription
import network.logging.HttpLogInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The package is instrumented so the shadow can replace Firebase Messaging's token lookup with its
 * static token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class], instrumentedPackages = ["com.google.firebase.messaging"])
class FlightSubscriptionTest {

    /**
     * Started when the test instance is built. JUnit creates one instance per test, so each test
     * gets an empty server.
     */
    private val server = LunrServer().start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built with the server's base URL, so every request the module makes reaches the recording
     * server.
     */
    private val notifications = NotificationsFactory().createNotifications(
        ApiConfig(server.baseUrl, "YOUR_API_KEY", "1", "2.2.1"), app, HttpLogInterceptor(app),
    )

    @After
    fun stop() = server.close()

    /** Runs off the main thread while the main looper delivers the token callbacks. */
    private fun Completable.await() {
        // Subscribing on io leaves the test thread free to pump the main looper.
        val observer = subscribeOn(Schedulers.io()).test()
        // There is no overall timeout, so a Completable that never terminates hangs the test.
        while (!observer.awaitTerminalEvent(20, TimeUnit.MILLISECONDS)) ShadowLooper.idleMainLooper()
        // An error also fails here, since only completion passes.
        observer.assertComplete()
    }

    @Test
    fun subscribingToAFlightRegistersTheDeviceTokenOnThePlatform() {
        // Set before subscribing so that the subscription carries this token.
        ShadowFirebaseMessaging.token = "token-1"

        notifications.subscriptions().subscribe("flights", "KL1234-20240310", "en").await()

        // The server holds exactly one subscription, built from the token and the three subscribe
        // arguments.
        assertEquals(setOf(Subscription("token-1", "flights", "KL1234-20240310", "en")), server.data.subscriptions)
        // Every request carried the configured key in an Api-Key header, matched
        // case-insensitively by name.
        assertTrue(server.requests.all { request -> request.headers.any { (k, v) -> k.equals("Api-Key", true) && v == "YOUR_API_KEY" } })

        // Unsubscribing with the same arguments removes the subscription again.
        notifications.subscriptions().unsubscribe("flights", "KL1234-20240310", "en").await()
        assertTrue(server.data.subscriptions.isEmpty())
    }

    @Test
    fun aReceivedMessageIsReportedAsDeliveredWithTheStoredToken() {
        ShadowFirebaseMessaging.token = "token-2"
        // Started before the broadcast, so the module is registered when the broadcast arrives.
        notifications.start()
        val message = FcmMessage("m-1", "flights", "Boarding", hashMapOf("identifier" to "KL1"))

        LocalBroadcastManager.getInstance(app)
            .sendBroadcast(Intent("MESSAGE_RECEIVED").putExtra("MESSAGE_EXTRA", message))

        // Reporting is asynchronous, so this polls for up to 5 seconds until a report exists.
        ContentTestSupport.waitUntil(5_000) { server.data.statusReports.isNotEmpty() }
        // single() also fails if more than one report was sent.
        val report = server.data.statusReports.single()
        // The report's own timestamp is copied into the expected value, so every other field is
        // compared exactly and the time is not compared.
        assertEquals(StatusReport("m-1", "token-2", "received", report.timestamp), report)
    }
}
