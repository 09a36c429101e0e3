package com.selnolin.dalrator.parking.availability

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.selnolin.account.ComposeNodes
import com.selnolin.databinding.FragmentParkingProductDetailsBinding
import com.selnolin.parking.products.details.ParkingProductDetailsFragment
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import com.selnolin.R
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.cltdata.amplify.GatewayTestSupport
import com.selnolin.dalrator.parking.BookingSummaryViewModel
import com.selnolin.dalrator.parking.availability.MemberBooking.availability
import com.selnolin.dalrator.parking.availability.MemberBooking.entryDay
import com.selnolin.dalrator.parking.availability.MemberBooking.products
import com.selnolin.dalrator.parking.availability.MemberBooking.tap
import com.selnolin.dalrator.parking.availability.MemberBooking.viewModel
import com.selnolin.dalrator.parking.availability.MemberBooking.views
import com.selnolin.genericcontent.ContentTestSupport.Companion.waitUntil
import com.selnolin.dalrator.parking.products.ParkingProductSelectionViewModel
import auth.AccountTestSupport
import com.selnolin.application.AppStart.texts
import com.selnolin.application.AppStart
import com.selnolin.generic.view.LoadingButtonView
import com.selnolin.main.MainActivity
import com.selnolin.parking.products.list.ParkingProductsFragment
import com.selnolin.parking.availability.view.InputLayoutButtonView
import com.selnolin.parking.details.PersonalDetailsFragment
import com.selnolin.parking.extra.ParkingExtrasFragment
import com.selnolin.parking.upgrade.ParkingProductUpgradeFragment
import gateway.Ancillary
import gateway.GatewayServer
import gateway.AncillaryGroup
import gateway.CarParkProduct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import parkingui.ResourceTextProvider
import text.ParkingLocation

/**
 * The parking booking flow from the app's start: the Parking tab's landing page opens the
 * availability screen for a member, whose dates and times search the gateway stand-in's quotes; a product, its
 * upgrade and an extra lead on to personal details; a product's details open from its card.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class ParkingBookingFlowTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = GatewayTestSupport.start(app)
        AccountTestSupport.pool.clear()
        AccountTestSupport.customer(gateway)
        gateway.data.products += CarParkProduct(id = 1, name = "Economy Lot", dailyRate = "10.00".toBigDecimal())
        gateway.data.products += CarParkProduct(
            id = 3, name = "Daily Deck", dailyRate = "14.00".toBigDecimal(), upgrades = listOf(2),
            description = "Covered spaces next to terminal B.",
        )
        gateway.data.products += CarParkProduct(
            id = 2, name = "Garage", dailyRate = "18.00".toBigDecimal(),
            ancillaryGroups = listOf(AncillaryGroup(7, "Car care", listOf(Ancillary(70, "No car care"), Ancillary(71, "Wash", "12.00".toBigDecimal())))),
        )
    }

    @Test
    fun datesInProductsWithTheirQuotedPricesOut() {
        val (_, screen) = products()

        // Two started days of parking (47 hours): 2 x the daily rate, cheapest first.
        val products = viewModel<ParkingProductSelectionViewModel>(screen, screen.viewModelFactory).productsFlow.value
        assertEquals(listOf("Economy Lot", "Daily Deck", "Garage"), products.map { it.title })
        assertEquals(listOf("$20.00", "$28.00", "$36.00"), products.map { it.prices.currentPrice.value })
    }

    /** Personal details as the member reaches them with the Daily Deck, its Garage upgrade and a wash, each row tapped. */
    private fun personalDetails(): Pair<MainActivity, PersonalDetailsFragment> {
        val (activity, list) = products()
        views(card(list, "Daily Deck")).filterIsInstance<LoadingButtonView>().single().performClick()
        val next = { activity.screen.requireView().findViewById<View>(R.id.confirmButton).performClick(); AppStart.idle() }
        // Each choice is saved off the main thread: Next is tapped once the list shows the row as chosen.
        val shown = { name: String, chosen: (View) -> Boolean ->
            views(activity.screen.requireView()).any { it.parent is RecyclerView && name in texts(it) && chosen(it) }
        }
        waitUntil { activity.screen is ParkingProductUpgradeFragment }
        tap(activity.screen.requireView()) { it == "Garage" }
        waitUntil { shown("Garage") { app.getString(R.string.parking_upgrade_action_selected) in texts(it) } }
        next()
        // The extras are listed once the screen has read the booking off the main thread.
        waitUntil { activity.screen is ParkingExtrasFragment && shown("Wash") { true } }
        tap(activity.screen.requireView()) { it == "Wash" }
        waitUntil { shown("Wash") { it.isSelected } }
        next()
        waitUntil { activity.screen is PersonalDetailsFragment }

        return activity to activity.screen as PersonalDetailsFragment
    }

    /** The card of the product [name] in the [list]. */
    private fun card(list: ParkingProductsFragment, name: String) =
        views(list.requireView()).first { it.parent is RecyclerView && name in texts(it) }

    @Test
    fun aProductItsUpgradeAndAnExtraReachPersonalDetails() {
        val (_, details) = personalDetails()
        val summary = viewModel<BookingSummaryViewModel>(details, details.viewModelFactory).summary
        waitUntil { summary.value != null }
        // The upgrade replaces the chosen product; the extra is carried with it.
        assertEquals(ParkingLocation.PluralText(R.plurals.product_days_message, 2, "Garage", 2), summary.value!!.productSummary!!.name)
        assertEquals(listOf("Wash"), summary.value!!.extras!!.map { it.name })
    }

    @Test
    fun backFromTheUpgradesTakesTheChosenUpgradeOffTheBooking() {
        val (activity, list) = products()
        val upgrades = {
            views(card(list, "Daily Deck")).filterIsInstance<LoadingButtonView>().single().performClick()
            waitUntil { activity.screen is ParkingProductUpgradeFragment }
        }
        val selected = {
            views(activity.screen.requireView()).any { it.parent is RecyclerView && "Garage" in texts(it) && app.getString(R.string.parking_upgrade_action_selected) in texts(it) }
        }
        upgrades()
        tap(activity.screen.requireView()) { it == "Garage" }
        waitUntil { selected() }

        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.screen is ParkingProductsFragment }
        upgrades()
        // The booking is read off the main thread: an upgrade still on it shows as selected within this wait
        waitUntil(timeoutMs = 2_000) { selected() }
        assertFalse(selected())
    }

    @Test
    fun backFromPersonalDetailsTheExtrasCanStillBeChanged() {
        val (activity, _) = personalDetails()
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.idle()
        waitUntil { activity.screen is ParkingExtrasFragment }
        val selected = { name: String ->
            views(activity.screen.requireView()).any { it.parent is RecyclerView && name in texts(it) && it.isSelected }
        }

        // An extra's row shows its name as the title and its price as the value.
        val wash = views(activity.screen.requireView()).first { it.parent is RecyclerView && "Wash" in texts(it) }
        assertEquals("Wash", wash.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals("$12.00", wash.findViewById<TextView>(R.id.valueText).text.toString())

        tap(activity.screen.requireView()) { it == "No car care" }
        waitUntil { selected("No car care") }
        assertFalse(selected("Wash"))
    }

    @Test
    fun aProductsDetailsShowItAndItsBookNowTakesIt() {
        val (activity, list) = products()
        // On the Daily Deck's card
        tap(card(list, "Daily Deck")) { it == app.getString(R.string.parking_product_features) }
        tap(card(list, "Daily Deck")) { it == app.getString(R.string.parking_product_more_info) }
        waitUntil { activity.screen is ParkingProductDetailsFragment }

        val binding = FragmentParkingProductDetailsBinding.bind(activity.screen.requireView())
        assertEquals("Daily Deck", binding.toolbar.title)
        assertTrue(texts(binding.contentLayout).toString(), "Covered spaces next to terminal B." in texts(binding.contentLayout))
        assertEquals("Book now", binding.sheet.text)
        binding.sheet.getChildAt(0).performClick()
        waitUntil { activity.screen is ParkingProductUpgradeFragment }
        assertTrue(activity.screen is ParkingProductUpgradeFragment)
    }

    @Test
    fun personalDetailsOfferTheStatePickerOnce() {
        val (activity, list) = products()
        views(list.requireView()).filterIsInstance<LoadingButtonView>().first { it.text == list.getString(R.string.book_now) }.performClick()
        waitUntil { activity.screen is PersonalDetailsFragment }

        // Only the state field itself is the button that opens the picker; the hint under it is plain text
        val form = ComposeNodes(pumps = true) { activity.screen.requireView() }
        val hint = app.getString(R.string.com_airportparking_create_account_hint_postcode)
        val pickers = { form.nodes().filter { hint in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        form.awaitUntil { pickers().isNotEmpty() }
        assertEquals(1, pickers().size)
    }

    @Test
    fun anExitBeforeTheEntryIsRefused() {
        val (_, screen) = availability(entryDay)

        val dates = screen.requireView().findViewById<InputLayoutButtonView>(R.id.inputLayoutButtonOne)
        // The dates are checked off the main thread
        waitUntil { dates.error != null }
        assertEquals(ResourceTextProvider(app).invalidExitDateTimeMessage(), dates.error)
        assertFalse(screen.requireView().findViewById<View>(R.id.buttonSheet).isEnabled)
    }
}
