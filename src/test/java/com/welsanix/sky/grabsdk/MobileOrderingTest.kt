package com.welsanix.sky.grabsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import java.util.concurrent.Executors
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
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
        // WorkManager starts with the app from the merged manifest, which this host has not: the card
        // client (Braintree) schedules its work through it
        runCatching { WorkManager.getInstance(context) }.onFailure {
            WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        }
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

    private fun textsOf(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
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
        started(CursusCart::class.java)
        menu.layoutManager!!.findViewByPosition(1)!!.performClick()
        val secondItem = Robolectric.buildActivity(StoreShoppingActivity::class.java, started(StoreShoppingActivity::class.java)).setup().get()
        secondItem.findViewById<View>(AppResources.id.item_options_add_to_cart_view).performClick()
        val cart = Robolectric.buildActivity(CursusCart::class.java, started(CursusCart::class.java)).setup().get()
        assertEquals(listOf("it-burger", "it-fries"), GrabCartHelper.getShoppingCart().orderItems.map { it.inventoryItemID })
        cart.findViewById<View>(AppResources.id.cart_place_order_btn).performClick()

        val guest = Robolectric.buildActivity(GrabGuestCheckoutActivity::class.java, started(GrabGuestCheckoutActivity::class.java)).setup().get()
        guest.findViewById<android.widget.EditText>(AppResources.id.firstNameBox).setText("Ada")
        guest.findViewById<android.widget.EditText>(AppResources.id.lastNameBox).setText("Lovelace")
        guest.findViewById<android.widget.EditText>(AppResources.id.emailBox).setText("ada@mail.example")
        guest.findViewById<android.widget.EditText>(AppResources.id.phoneBox).setText("2015550123")
        val continueToBilling = guest.findViewById<View>(AppResources.id.continueButton)
        assertTrue(continueToBilling.isEnabled)
        continueToBilling.performClick()

        val billing = Robolectric.buildActivity(GrabGuestBillingActivity::class.java, started(GrabGuestBillingActivity::class.java)).setup().get()
        billing.findViewById<android.widget.EditText>(AppResources.id.cardNumberBox).setText("4111111111111111")
        billing.findViewById<android.widget.EditText>(AppResources.id.expDateBox).setText("1230")
        billing.findViewById<android.widget.EditText>(AppResources.id.zipBox).setText("28202")
        billing.findViewById<android.widget.EditText>(AppResources.id.codeBox).setText("123")
        billing.findViewById<android.widget.EditText>(AppResources.id.nameBox).setText("Ada Lovelace")
        gateway.paid = true
        billing.findViewById<View>(AppResources.id.continueButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirmation = billing.supportFragmentManager.findFragmentByTag("order_confirmation") as androidx.fragment.app.DialogFragment
        confirmation.dialog!!.findViewById<View>(AppResources.id.btnConfirmationPlaceOrder).performClick()
        waitFor("the order") { cursus.data.orders.isNotEmpty() }
        val orderId = cursus.data.orders.single().get("orderID").asString
        assertEquals("ada@mail.example", cursus.data.orders.single().get("email").asString)
        assertTrue(GrabCartHelper.getShoppingCart() == null || GrabCartHelper.getShoppingCart().orderItems.isEmpty())

        val homeAgain = Robolectric.buildActivity(CursusHomeActivity::class.java, started(CursusHomeActivity::class.java)).setup().get()
        homeAgain.findViewById<View>(AppResources.id.grab_home_my_orders_button).performClick()
        val history = Robolectric.buildActivity(OrdersHistoryActivity::class.java, started(OrdersHistoryActivity::class.java)).setup().get()
        waitFor("the order history") { history.findViewById<RecyclerView>(AppResources.id.order_history_recyclerview)?.adapter?.itemCount ?: 0 > 0 }
        val orders = history.findViewById<RecyclerView>(AppResources.id.order_history_recyclerview)
        val shown = (0 until orders.childCount).map { textsOf(orders.getChildAt(it)) }.flatten()
        assertTrue(shown.toString(), shown.any { it.contains("Queen City Grill") })
        assertTrue(shown.toString(), shown.any { it.contains(orderId) })
    }
}
