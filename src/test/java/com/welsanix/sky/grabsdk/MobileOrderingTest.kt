/*
 * Runs the mobile ordering SDK's guest flow, from the dashboard tile to the order history, against
 * two local servers: a gateway that records charged cards, and a Cursus server that is given that
 * gateway and listens on the port of ordering_base_url. setUp seeds one airport and one store with
 * two items, a Cheeseburger at 8.50 and Fries at 3.25, both taxed at 0.08. Robolectric only
 * records started intents, so each screen is built by hand from the intent that started gives for
 * its class. The helpers chain openMobileOrdering, openStoreMenu, addTwoItems, checkoutTwoItems
 * and payByCard, each returning what the next one needs. gateway.paid decides whether a payment
 * goes through, and the tests check the server's orders, requests and cards.
 */
package com.welsanix.sky.grabsdk

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import braintree.BraintreeGatewayServer
import com.google.gson.JsonArray
import com.selnolin.R
import com.dorvomex.sdk.TestVenue.waitFor
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStart.started
import com.selnolin.dashboard.DashboardFragment
import com.selnolin.dashboard.clickTile
import com.selnolin.application.AppStart.texts
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import cursus.CursusServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class, qualifiers = "w411dp-h2000dp")
class MobileOrderingTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val gateway = BraintreeGatewayServer().start()
    /**
     * Passing the gateway to the Cursus server lets an order's payment be charged there, and paid
     * orders then show up in cursus.data.orders.
     */
    private val cursus = CursusServer(gateway, Uri.parse(context.getString(R.string.ordering_base_url)).port).start()

    @Before
    fun setUp() {
        cursus.data.addAirport("CLT", "Charlotte Douglas International Airport", 35.2140, -80.9431, "Charlotte")
        // "wp-grill" is the key under which the items, menus and later edits to this store are
        // stored.
        cursus.data.addStore("CLT", "B", "B5", "wp-grill", "st-grill", "Queen City Grill")
        cursus.data.addItem("wp-grill", "it-burger", "Cheeseburger", 8.50, "Grill", taxRate = 0.08)
        cursus.data.addItem("wp-grill", "it-fries", "Fries", 3.25, "Grill", taxRate = 0.08)
    }

    @After
    fun tearDown() {
        cursus.close()
        gateway.close()
    }

    /** Opens mobile ordering by the dashboard's tile (the SDK started by the app) on the app's airport. */
    private fun openMobileOrdering(): CursusHomeActivity {
        (AppStart.launch().screen as DashboardFragment).clickTile(context.getString(R.string.dashboard_quicktile_mobile_ordering))
        // Tapping the tile only records the intent, so the home activity is created here from that
        // recorded intent.
        return Robolectric.buildActivity(CursusHomeActivity::class.java, started(CursusHomeActivity::class.java)).setup().get()
    }

    /** Opens the store and gives its menu. */
    private fun openStoreMenu(home: CursusHomeActivity): RecyclerView {
        waitFor("the store list") { home.findViewById<RecyclerView>(AppResources.id.store_recyclerview)?.adapter?.itemCount == 2 }
        // Position 0 is the row tapped to open the store; the tap records an intent for
        // StoreInventoryActivity.
        home.findViewById<RecyclerView>(AppResources.id.store_recyclerview).layoutManager!!.findViewByPosition(0)!!.performClick()
        val inventory = Robolectric.buildActivity(StoreInventoryActivity::class.java, started(StoreInventoryActivity::class.java)).setup().get()
        // Idling the main looper lets posted work finish before the menu's recycler view is
        // returned, so its rows can be found by position.
        shadowOf(Looper.getMainLooper()).idle()
        return inventory.findViewById(AppResources.id.sliding_tab_inventory_recyclerview)
    }

    /** Opens the store and adds its two menu items to the cart; gives the cart screen's intent. */
    private fun addTwoItems(home: CursusHomeActivity): Intent? {
        val menu = openStoreMenu(home)
        var cartIntent: Intent? = null
        // Positions 0 and 1 are the two seeded items, in the order the cart check later expects:
        // burger, then fries.
        for (position in 0..1) {
            menu.layoutManager!!.findViewByPosition(position)!!.performClick()
            val item = Robolectric.buildActivity(StoreShoppingActivity::class.java, started(StoreShoppingActivity::class.java)).setup().get()
            item.findViewById<View>(AppResources.id.item_options_add_to_cart_view).performClick()
            // The intent is reassigned on each pass, so only the one recorded after the last add
            // is returned.
            cartIntent = started(CursusCart::class.java)
        }
        return cartIntent
    }

    /** Opens the store, adds its two menu items to the cart and checks out as a guest. */
    private fun checkoutTwoItems(home: CursusHomeActivity, firstName: String): GrabGuestCheckoutActivity {
        // The cart must hold both items in menu order before checkout, or the later order
        // assertions would not match.
        val cart = Robolectric.buildActivity(CursusCart::class.java, addTwoItems(home)).setup().get()
        assertEquals(listOf("it-burger", "it-fries"), GrabCartHelper.getShoppingCart().orderItems.map { it.inventoryItemID })
        cart.findViewById<View>(AppResources.id.cart_place_order_btn).performClick()

        val guest = Robolectric.buildActivity(GrabGuestCheckoutActivity::class.java, started(GrabGuestCheckoutActivity::class.java)).setup().get()
        // The first name comes from the caller so that checkoutRefusesAnEmptyFirstName can pass ""
        // through the same path.
        guest.findViewById<EditText>(AppResources.id.firstNameBox).setText(firstName)
        guest.findViewById<EditText>(AppResources.id.lastNameBox).setText("Lovelace")
        guest.findViewById<EditText>(AppResources.id.emailBox).setText("ada@mail.example")
        guest.findViewById<EditText>(AppResources.id.phoneBox).setText("2015550123")
        return guest
    }

    /** Enters the card on the billing screen and confirms the order. */
    private fun payByCard(guest: GrabGuestCheckoutActivity): GrabGuestBillingActivity {
        guest.findViewById<View>(AppResources.id.continueButton).performClick()
        val billing = Robolectric.buildActivity(GrabGuestBillingActivity::class.java, started(GrabGuestBillingActivity::class.java)).setup().get()
        billing.findViewById<EditText>(AppResources.id.cardNumberBox).setText("4111111111111111")
        billing.findViewById<EditText>(AppResources.id.expDateBox).setText("1230")
        billing.findViewById<EditText>(AppResources.id.zipBox).setText("28202")
        billing.findViewById<EditText>(AppResources.id.codeBox).setText("123")
        billing.findViewById<EditText>(AppResources.id.nameBox).setText("Ada Lovelace")
        billing.findViewById<View>(AppResources.id.continueButton).performClick()
        // Idling lets the confirmation dialog be posted before the fragment manager is searched
        // for its tag.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if no fragment carries this tag, which makes a missing dialog a test
        // failure.
        val confirmation = billing.supportFragmentManager.findFragmentByTag("order_confirmation") as DialogFragment
        // The store's prep time, in minutes
        assertEquals("Ready in 15 minutes", confirmation.dialog!!.findViewById<TextView>(AppResources.id.txtEstimatedReady).text.toString())
        // Under its title, the pickup order's when-to-order line
        assertEquals(context.getString(AppResources.string.dialog_order_confirmation_title), confirmation.dialog!!.findViewById<TextView>(AppResources.id.txtConfirmationTitle).text.toString())
        val whenToOrder = confirmation.dialog!!.findViewById<TextView>(AppResources.id.txtConfirmationWhenToOrder)
        assertTrue(whenToOrder.isShown && whenToOrder.text == context.getString(AppResources.string.dialog_order_confirmation_when_to_order))
        // Confirming places the order; billing is returned so callers can read its error views
        // when the payment is refused.
        confirmation.dialog!!.findViewById<View>(AppResources.id.btnConfirmationPlaceOrder).performClick()
        return billing
    }

    @Test
    fun ordersTwoItemsAsAGuestAndFindsTheOrderInTheHistory() {
        val guest = checkoutTwoItems(openMobileOrdering(), "Ada")
        // The gateway is told to pay before payByCard, while
        // anUnpaidOrderIsRefusedWithTheSdkMessage leaves it unset and expects no order and no
        // card.
        gateway.paid = true
        payByCard(guest)
        waitFor("the order") { cursus.data.orders.isNotEmpty() }
        val order = cursus.data.orders.single()
        assertEquals("ada@mail.example", order.get("email").asString)
        assertEquals(listOf("Cheeseburger", "Fries"), order.getAsJsonArray("inventoryItems").map { it.asJsonObject.get("inventoryItemName").asString })
        // The charged amount is formatted with two decimals in the US locale, for example 8.5
        // becomes "8.50", so it compares with the order's totalCost as text.
        assertEquals(order.get("totalCost").asString, String.format(java.util.Locale.US, "%.2f", gateway.cards.values.single().chargedAmount))

        // A fresh home activity is built to reach the My orders button after checkout.
        val home = Robolectric.buildActivity(CursusHomeActivity::class.java, started(CursusHomeActivity::class.java)).setup().get()
        home.findViewById<View>(AppResources.id.grab_home_my_orders_button).performClick()
        val history = Robolectric.buildActivity(OrdersHistoryActivity::class.java, started(OrdersHistoryActivity::class.java)).setup().get()
        // The elvis operator binds tighter than the comparison, so a missing list or adapter
        // counts as 0 and the wait goes on.
        waitFor("the order history") { history.findViewById<RecyclerView>(AppResources.id.order_history_recyclerview)?.adapter?.itemCount ?: 0 > 0 }
        val orders = history.findViewById<RecyclerView>(AppResources.id.order_history_recyclerview)
        // Only rows that are attached are read, gathering the texts of each visible order row.
        val shown = (0 until orders.childCount).flatMap { texts(orders.getChildAt(it)) }
        assertTrue(shown.toString(), shown.any { it.contains("Queen City Grill") })
        assertTrue(shown.toString(), shown.any { it.contains(order.get("orderID").asString) })
    }

    @Test
    fun theOrderTotalIsSentWithADecimalPointOnADeviceInGerman() {
        val guest = checkoutTwoItems(openMobileOrdering(), "Ada")
        gateway.paid = true
        val locale = java.util.Locale.getDefault()
        // Locale.GERMANY writes decimals with a comma, so this checks that the total sent keeps
        // its decimal point; the finally block restores the default locale even if payment fails,
        // so later tests are unaffected.
        java.util.Locale.setDefault(java.util.Locale.GERMANY)
        try {
            payByCard(guest)
            waitFor("the order") { cursus.data.orders.isNotEmpty() }
        } finally {
            java.util.Locale.setDefault(locale)
        }
        // single fails if the save request was sent zero times or more than once.
        val sent = cursus.requests.single { it.name == "Cursus_SaveGuestCheckoutOrderV3_WithEncryption" }
        assertEquals(cursus.data.orders.single().get("totalCost").asString, sent.param("totalCost"))
    }

    @Test
    fun anUnpaidOrderIsRefusedWithTheSdkMessage() {
        val billing = payByCard(checkoutTwoItems(openMobileOrdering(), "Ada"))
        val error = billing.findViewById<TextView>(AppResources.id.guest_billing_tvPlaceOrderError)
        waitFor("the refusal") { error.text.isNotEmpty() }
        assertEquals(billing.getString(AppResources.string.order_cannot_be_processed, "Queen City Grill"), error.text.toString())
        assertEquals(View.VISIBLE, billing.findViewById<View>(AppResources.id.guest_billing_llPlaceOrderErrorLayout).visibility)
        assertTrue(cursus.data.orders.isEmpty())
        assertTrue(gateway.cards.isEmpty())
    }

    @Test
    fun aCartWhoseItemsAreNoLongerSoldClosesOnContinue() {
        val cartIntent = addTwoItems(openMobileOrdering())
        // Gson's add replaces the existing inventoryItemMains member, so the menu is emptied only
        // after both items are already in the cart.
        cursus.data.menus.getValue("wp-grill").add("inventoryItemMains", JsonArray())
        val cart = Robolectric.buildActivity(CursusCart::class.java, cartIntent).setup().get()
        // Building the cart screen from the earlier intent is what makes it notice that the items
        // are gone.
        waitFor("the unavailable alert") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        // The cart is already empty while the alert is showing, before OK is tapped.
        assertTrue(GrabCartHelper.getShoppingCart().orderItems.isEmpty())
        alert.findViewById<View>(AppResources.id.okayConfirmation).performClick()
        waitFor("the cart to close") { cart.isFinishing }
        assertFalse(alert.isShowing)
        val app = RuntimeEnvironment.getApplication()
        // Every recorded start is drained; none of them may reopen the cart.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == CursusCart::class.java.name })
    }

    @Test
    fun aSecondSizePickedAfterScrollingIsOrderedAndTheFirstShowsUnselected() {
        val sizes = cursus.data.item("wp-grill", "it-burger")!!.getAsJsonArray("inventoryItemSubs")
        // The new size is a deep copy of the first one with its own id, a cost of 11.00 and
        // selected set to false, appended as the second row.
        sizes.add(sizes[0].deepCopy().asJsonObject.apply { addProperty("inventoryItemSubID", "it-burger-double"); addProperty("cost", "11.00"); addProperty("selected", false) })
        openStoreMenu(openMobileOrdering()).layoutManager!!.findViewByPosition(0)!!.performClick()
        val item = Robolectric.buildActivity(StoreShoppingActivity::class.java, started(StoreShoppingActivity::class.java)).setup().get()
        val rows = item.findViewById<RecyclerView>(AppResources.id.item_sub)
        // After scrolling, the row at position 1 may not be laid out yet, so the wait polls until
        // findViewByPosition returns it.
        rows.scrollToPosition(1)
        waitFor("the second size") { rows.layoutManager!!.findViewByPosition(1) != null }
        rows.layoutManager!!.findViewByPosition(1)!!.performClick()
        rows.scrollToPosition(0)
        waitFor("the first size") { rows.layoutManager!!.findViewByPosition(0) != null }
        val first = rows.layoutManager!!.findViewByPosition(0)!!.findViewById<TextView>(AppResources.id.sub_menu_name)
        // The grey text color marks the first size as unselected after the second was picked.
        assertEquals(context.getColor(AppResources.color.radio_button_gray), first.currentTextColor)
        item.findViewById<View>(AppResources.id.item_options_add_to_cart_view).performClick()
        started(CursusCart::class.java)
        assertEquals("it-burger-double", GrabCartHelper.getShoppingCart().orderItems.single().inventorySubID)
    }

    @Test
    fun theMenuShowsTheServingHoursOfACategoryWithAnItemOutOfHours() {
        // Item times as the back end sends them: a date's milliseconds and the airport's offset,
        // read as the store's clock; at any time of day one of the two is out of its hours
        fun time(hour: Int, minute: Int) = "/Date(${86_400_000L + (hour * 60 + minute) * 60_000L}-0500)/"
        cursus.data.item("wp-grill", "it-burger")!!.apply { addProperty("startTimeLocal", time(0, 0)); addProperty("endTimeLocal", time(0, 30)) }
        cursus.data.item("wp-grill", "it-fries")!!.apply { addProperty("startTimeLocal", time(12, 0)); addProperty("endTimeLocal", time(12, 30)) }
        val header = openStoreMenu(openMobileOrdering()).layoutManager!!.findViewByPosition(0)!!
        val hours = header.findViewById<TextView>(AppResources.id.category_available_time_window)
        assertEquals(View.VISIBLE, hours.visibility)
        // The window runs from the earliest start, 0:00, to the latest end, 12:30, across both
        // items.
        assertEquals("12:00 AM - 12:30 PM", hours.text.toString())
    }

    @Test
    fun theFilterAppliedWithNoCuisineChosenKeepsEveryFoodStoreListed() {
        // A second store in another category makes three rows, so the check below shows that the
        // filter drops neither store.
        cursus.data.addStore("CLT", "B", "B7", "wp-coffee", "st-coffee", "Uptown Coffee", categoryDescription = "Coffee")
        cursus.data.addItem("wp-coffee", "it-latte", "Latte", 4.00)
        val home = openMobileOrdering()
        val list = home.findViewById<RecyclerView>(AppResources.id.store_recyclerview)
        waitFor("the store list") { list?.adapter?.itemCount == 3 }
        // The settings menu item records an intent for the filter holder; its result is handed
        // back to home by hand, because Robolectric does not deliver activity results by itself.
        shadowOf(home).clickMenuItem(AppResources.id.search_settings)
        val request = started(CursusMobileShoppingSortFragmentHolder::class.java)
        val filter = Robolectric.buildActivity(CursusMobileShoppingSortFragmentHolder::class.java, request).setup().get()
        filter.findViewById<View>(AppResources.id.lltMobileShoppingSortFilterApply).performClick()
        shadowOf(home).receiveResult(request, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
        assertTrue(shown.toString(), shown.containsAll(listOf("Queen City Grill", "Uptown Coffee")))
    }

    @Test
    fun checkoutRefusesAnEmptyFirstName() {
        // An empty first name goes through the whole checkout path up to the guest screen.
        val guest = checkoutTwoItems(openMobileOrdering(), "")
        val continueButton = guest.findViewById<View>(AppResources.id.continueButton)
        // The button starts disabled and turns enabled as soon as a name is set, with no other
        // action in between.
        assertFalse(continueButton.isEnabled)
        guest.findViewById<EditText>(AppResources.id.firstNameBox).setText("Ada")
        assertTrue(continueButton.isEnabled)
    }
}
