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
        cursus.data.addItem("wp-grill", "it-burger", "Cheeseburger", 8.50, "Grill", taxRate = 0.08)
        cursus.data.addItem("wp-grill", "it-fries", "Fries", 3.25, "Grill", taxRate = 0.08)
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

    /** The next activity started of that class, skipping the ones started before it. */
    private fun started(cls: Class<out Activity>): Intent {
        var found: Intent? = null
        waitFor("${cls.simpleName} to start") {
            var next = shadowOf(context as android.app.Application).nextStartedActivity
            while (next != null && found == null) {
                if (next.component?.className == cls.name) found = next
                next = if (found == null) shadowOf(context as android.app.Application).nextStartedActivity else null
            }
            found != null
        }
        return found!!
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
        val selector = Robolectric.buildActivity(AirportSelectorActivity::class.java, pick.intent).setup().get()
        val airports = selector.findViewById<RecyclerView>(AppResources.id.airport_selector_recyclerview)
        airports.layoutManager!!.findViewByPosition(0)!!.performClick()
        val picked = shadowOf(selector)
        shadowOf(home).receiveResult(pick.intent, picked.resultCode, picked.resultIntent)
        waitFor("the store list") { home.findViewById<RecyclerView>(AppResources.id.store_recyclerview)?.adapter?.itemCount == 2 }
        val stores = home.findViewById<RecyclerView>(AppResources.id.store_recyclerview)
        stores.layoutManager!!.findViewByPosition(0)!!.performClick()
        val inventoryIntent = started(StoreInventoryActivity::class.java)
        val inventory = Robolectric.buildActivity(StoreInventoryActivity::class.java, inventoryIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = inventory.findViewById<RecyclerView>(AppResources.id.sliding_tab_inventory_recyclerview)
        menu.layoutManager!!.findViewByPosition(0)!!.performClick()
        val itemIntent = started(StoreShoppingActivity::class.java)
        val item = Robolectric.buildActivity(StoreShoppingActivity::class.java, itemIntent).setup().get()
        item.findViewById<View>(AppResources.id.item_options_add_to_cart_view).performClick()
        val cartIntent = started(CursusCart::class.java)
    }
}
