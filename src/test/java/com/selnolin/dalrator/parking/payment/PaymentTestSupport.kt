package com.selnolin.dalrator.parking.payment

import android.content.Context
import android.net.Uri
import androidx.room.Room
import app.booking.data.ReferenceRepository
import app.reference.ReferenceSource
import auth.AccountTestSupport
import cardpage.CardPageServer
import com.selnolin.R
import com.selnolin.account.ComposeNodes
import com.selnolin.application.AppStart.screen
import com.selnolin.cltdata.amplify.GatewayTestSupport
import com.selnolin.cltdata.database.CLTDatabase
import com.selnolin.main.MainActivity
import gateway.CarParkProduct
import gateway.GatewayServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * What the payment and My bookings tests share, on the gateway and card page stand-ins: one car park
 * to book, the app's CLT_DATABASE and its booking references, and the card page as the WebView shows it.
 */
class PaymentTestSupport(val context: Context) {

    // RxJava's own schedulers (the account tests' calling-thread hooks are global to the JVM).
    val gateway: GatewayServer = GatewayTestSupport.start(context).also {
        // These resets run inside also, after the gateway has started, so hooks installed before
        // this point are dropped before any test subscribes.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        AccountTestSupport.pool.clear()
    }

    /**
     * clear runs on every construction, so each test starts with an empty card page server.
     */
    val cardPage: CardPageServer = CardPageServer.shared().apply { clear() }

    /**
     * The name matches the app's database file rather than an in-memory one, so rows the app
     * writes are read back here.
     */
    val database: CLTDatabase = Room.databaseBuilder(context, CLTDatabase::class.java, "CLT_DATABASE").build()
    /**
     * The repository wraps the same database's parking DAO, so storedReferences sees what the
     * booking flow stored.
     */
    val references: ReferenceSource = ReferenceRepository(database.parkingDao)

    init {
        // The product is added during construction, before any screen asks the gateway for car
        // parks; tests book id 1.
        gateway.data.products += CarParkProduct(
            id = 1, name = "Economy Lot", dailyRate = "10.00".toBigDecimal(), latitude = 35.21, longitude = -80.94,
        )
    }

    /** Runs the main looper until [done], as the app's main thread would. */
    fun awaitUntil(done: () -> Boolean) = AccountTestSupport.awaitUntil(20_000, done)

    /** The references in booking_references, read off the main thread as the app reads them. */
    fun storedReferences(): List<String> =
        references.getAll().subscribeOn(Schedulers.io()).blockingGet().map { it.reference }

    fun close() = database.close()

    /** My bookings as the user opens it: the Account tab, then its parking bookings row. */
    fun openMyBookings(activity: MainActivity): ComposeNodes {
        val screen = ComposeNodes { activity.screen.requireView() }
        val row = context.getString(R.string.account_my_parking_bookings)
        screen.awaitUntil { row in screen.texts() }
        screen.click(row)
        return screen
    }

    companion object {
        /** The card page as the WebView shows it: the callback it redirects to for [number]. */
        fun typeCardIntoPage(pageUrl: String, number: String, remember: Boolean = false): Uri {
            val page = URL(pageUrl).readText()
            // Fails at once when the page has no submit form. When remember is true, it also fails
            // when the page offers no card storing.
            check(page.contains("submitPaymentForm") && (!remember || page.contains("storeCard")))
            // The form copies callbackUrl from the page URL's own query and URL-encodes each
            // value. For example, a callback of a?b=c is sent as a%3Fb%3Dc.
            val form = mapOf(
                "callbackUrl" to Uri.parse(pageUrl).getQueryParameter("callbackUrl")!!,
                "number" to number, "expirationMonth" to "12", "expirationYear" to "2031", "storeCard" to remember.toString(),
            ).entries.joinToString("&") { (key, value) -> key + "=" + URLEncoder.encode(value, "UTF-8") }
            val post = URL(pageUrl).openConnection() as HttpURLConnection
            // Redirects are not followed, so the 302's Location header can be read instead of
            // fetched.
            post.instanceFollowRedirects = false
            post.requestMethod = "POST"
            post.doOutput = true
            post.outputStream.use { it.write(form.toByteArray()) }
            // Any status but 302 throws IllegalStateException, so a rejected card or a missing
            // callback fails the test here.
            check(post.responseCode == 302)
            return Uri.parse(post.getHeaderField("Location"))
        }
    }
}
