package com.welsanix.sky.grabsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import braintree.BraintreeGatewayServer
import cursus.CursusServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MobileOrderingTest {

    private val gateway = BraintreeGatewayServer().start()
    private val cursus = CursusServer(gateway).start()
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        cursus.data.addAirport("CLT", "Charlotte Douglas International Airport", 35.2140, -80.9431, "Charlotte")
        cursus.data.addStore("CLT", "B", "B5", "wp-grill", "st-grill", "Queen City Grill")
        cursus.data.addItem("wp-grill", "it-burger", "Cheeseburger", 8.50, "Burgers", taxRate = 0.08)
        cursus.data.addItem("wp-grill", "it-fries", "Fries", 3.25, "Sides", taxRate = 0.08)
        context.getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE).edit()
            .putString(SharedPreferencesKeys.grabPRODBaseURL, cursus.baseUrl).commit()
    }

    @After
    fun tearDown() {
        cursus.close()
        gateway.close()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun ordersFromAStoreAsAGuest() {
        var initialized = false
        Grab.initialize(context, "YOUR_GRAB_API_KEY", GrabMenuManagerDisabled(), GrabCheckoutManagerGuest(),
            GrabLoginManagerDisabled(), GrabMapManagerDisabled(), GrabStyles()) { initialized = true }
        waitFor("initialization") { initialized }
        Grab.startGrabShopping("")
        val homeIntent = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(CursusHomeActivity::class.java.name, homeIntent.component!!.className)
        val home = Robolectric.buildActivity(CursusHomeActivity::class.java, homeIntent).setup().get()
        val pick = shadowOf(home).nextStartedActivityForResult
        assertEquals(AirportSelectorActivity::class.java.name, pick.intent.component!!.className)
    }
}
