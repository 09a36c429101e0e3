package com.selnolin.dalrator.parking.availability

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selnolin.databinding.FragmentParkingProductDetailsBinding
import com.selnolin.parking.products.details.ParkingProductDetailsFragment
import org.junit.Assert.assertTrue
import androidx.core.view.children
import com.selnolin.generic.view.LoadingButtonView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.parking.navigation.ParkingResourceTextProvider
import com.selnolin.R
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.application.SessionLifecycleBinding
import com.selnolin.cltdata.amplify.GatewayTestSupport
import com.selnolin.dalrator.parking.BookingSummaryViewModel
import com.selnolin.dalrator.parking.products.ParkingProductSelectionViewModel
import auth.AccountTestSupport
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.texts
import com.selnolin.parking.landing.ParkingLandingFragment
import com.selnolin.main.MainActivity
import com.selnolin.parking.availability.ParkingAvailabilityFragment
import com.selnolin.parking.availability.view.InputLayoutButtonView
import com.selnolin.parking.details.PersonalDetailsFragment
import com.selnolin.parking.extra.ParkingExtrasFragment
import com.selnolin.parking.products.list.ParkingProductsFragment
import com.selnolin.parking.upgrade.ParkingProductUpgradeFragment
import extralist.ExtraListItem
import extralist.buildItems
import gateway.Ancillary
import gateway.ApprovedCard
import gateway.GatewayServer
import gateway.SavedCard
import app.qr.QrCodeBitmapRenderer
import com.selnolin.dalrator.parking.details.PersonalDetailsViewModel
import com.selnolin.parking.payment.confirmation.view.BookingConfirmationDetailsView
import com.selnolin.parking.payment.confirmation.BookingConfirmationFragment
import com.selnolin.parking.payment.select.SelectCreditCardFragment
import gateway.AncillaryGroup
import gateway.CarParkProduct
import java.time.LocalDate
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import parking.navigation.ParkingProductUpgradeFragmentArgs
import parkingui.ResourceTextProvider
import text.ParkingLocation

/**
 * The parking booking flow from the app's start: the Parking tab's landing page opens the
 * availability screen for a member, whose dates and times search the gateway stand-in's quotes; a product, its
 * upgrade and an extra lead on to personal details.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class ParkingBookingFlowTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var gateway: GatewayServer
    private val entryDay: LocalDate = LocalDate.now(GatewayTestSupport.zone).plusDays(3)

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

    /** Idles the main looper until [done] (the screens' Rx work comes back on it). */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            AppStart.idle()
            Thread.sleep(10)
        }
    }

    private inline fun <reified T : ViewModel> viewModel(screen: androidx.fragment.app.Fragment, factory: ViewModelProvider.Factory) =
        ViewModelProvider(screen, factory)[T::class.java]

    /** Availability as a member opens it from the Parking tab, entry at 9:00 in three days, exit at 8:00 on [exitDay]. */
    private fun availability(exitDay: LocalDate): Pair<MainActivity, ParkingAvailabilityFragment> {
        AccountTestSupport.signedInUser()
        SessionLifecycleBinding.install()
        val activity = AppStart.launch()
        activity.openTab(R.id.parkingNavigationFragment)
        // The landing page's book button.
        (activity.screen as ParkingLandingFragment).requireView().findViewById<View>(R.id.buttonTwo).performClick()
        waitUntil { activity.screen is ParkingAvailabilityFragment }
        val screen = activity.screen as ParkingAvailabilityFragment
        // What the date range and time pickers hand the screen's view model.
        with(viewModel<ParkingAvailabilityViewModel>(screen, screen.viewModelFactory)) {
            setSelectedDates(entryDay, exitDay)
            setEntryTime(LocalTime.of(9, 0))
            setExitTime(LocalTime.of(8, 0))
        }
        AppStart.idle()
        return activity to screen
    }

    /** The products the search button opens, two days after the entry. */
    private fun products(): Pair<MainActivity, ParkingProductsFragment> {
        val (activity, screen) = availability(entryDay.plusDays(2))
        // The sheet hands its click listener to its button.
        screen.requireView().findViewById<ViewGroup>(R.id.buttonSheet).children.filterIsInstance<LoadingButtonView>().single().performClick()
        waitUntil { activity.screen is ParkingProductsFragment }
        return activity to activity.screen as ParkingProductsFragment
    }

    @Test
    fun datesInProductsWithTheirQuotedPricesOut() {
        val (_, screen) = products()

        // Two started days of parking (47 hours): 2 x the daily rate, cheapest first.
        val products = viewModel<ParkingProductSelectionViewModel>(screen, screen.viewModelFactory).productsFlow.value
        assertEquals(listOf("Economy Lot", "Daily Deck", "Garage"), products.map { it.title })
        assertEquals(listOf("$20.00", "$28.00", "$36.00"), products.map { it.prices.currentPrice.value })
    }

    /** Personal details as the member reaches them with the Daily Deck, its Garage upgrade and a wash. */
    private fun personalDetails(): Pair<MainActivity, PersonalDetailsFragment> {
        val (activity, list) = products()
        val selection = viewModel<ParkingProductSelectionViewModel>(list, list.viewModelFactory)
        selection.selectProduct(selection.productsFlow.value.single { it.title == "Daily Deck" })
        waitUntil { activity.screen is ParkingProductUpgradeFragment }

        val upgrade = activity.screen as ParkingProductUpgradeFragment
        val garage = ParkingProductUpgradeFragmentArgs.fromBundle(upgrade.requireArguments()).upgradeParcel.upgrades.single()
        upgrade.presenter.onUpgradeSelected(garage)
        AppStart.idle()
        upgrade.presenter.onContinueClicked()
        waitUntil { activity.screen is ParkingExtrasFragment }

        val extras = activity.screen as ParkingExtrasFragment
        val wash = extras.extras.buildItems(emptyList(), ParkingResourceTextProvider(app))
            .filterIsInstance<ExtraListItem.SelectableItem>().single { it.title == "Wash" }
        extras.presenter.onOptionSelected(wash)
        AppStart.idle()
        extras.presenter.onContinueClicked()
        waitUntil { activity.screen is PersonalDetailsFragment }

        return activity to activity.screen as PersonalDetailsFragment
    }

    @Test
    fun aProductItsUpgradeAndAnExtraReachPersonalDetails() {
        val (_, details) = personalDetails()
        val summary = viewModel<BookingSummaryViewModel>(details, details.viewModelFactory).summary
        waitUntil { summary.value != null }
        // The upgrade replaces the chosen product; the extra is carried with it.
        assertEquals(ParkingLocation.PluralText(R.plurals.product_days_message, 2, "Garage", 2), summary.value!!.productSummary!!.name)
        assertEquals(listOf("Wash"), summary.value!!.extras!!.map { it.name })
    }

    /** The member fills in the form and submits; the card screen offers the saved card and pays with it. */
    private fun payWithSavedCard(): MainActivity {
        gateway.data.savedCards += SavedCard("ada@example.com", "c-1", "tok_ada", "411111XXXXXX1111", "visa", "12", "2031")
        val (activity, details) = personalDetails()
        with(viewModel<PersonalDetailsViewModel>(details, details.viewModelFactory).form) {
            firstName.setValue("Ada"); lastName.setValue("Lovelace"); email.setValue("ada@example.com")
            phoneNumber.setValue("+17045550123"); address.setValue("1 Airport Rd"); city.setValue("Charlotte")
            usState.setValue("North Carolina"); zipCode.setValue("28208"); termsAndCond.setValue(true)
            licensePlate.mainFormField.setValue("ABC1234"); licensePlate.confirmFormField.setValue("ABC1234")
        }
        details.requireView().findViewById<View>(R.id.bookingSummarySheet).findViewById<View>(R.id.confirmButton).performClick()
        waitUntil { activity.screen is SelectCreditCardFragment }
        val pay = activity.screen.requireView().findViewById<View>(R.id.confirmButton)
        waitUntil { pay.isEnabled }
        pay.performClick()
        return activity
    }

    @Test
    fun personalDetailsAndAPaidSavedCardConfirmTheBookingWithItsReferenceAndQrCode() {
        gateway.data.approvedCards += ApprovedCard("tok_ada", "411111XXXXXX1111", "visa") // the test pays
        val activity = payWithSavedCard()
        waitUntil { activity.screen is BookingConfirmationFragment }

        val reference = gateway.data.bookings.single().reference
        val title = activity.screen.requireView().findViewById<TextView>(R.id.confirmationTitle)
        val details = activity.screen.requireView().findViewById<BookingConfirmationDetailsView>(R.id.detailsView)
        waitUntil { details.qrCode != null }
        assertTrue(title.text.toString(), reference in title.text)
        assertTrue(QrCodeBitmapRenderer(app).render(reference)!!.sameAs(details.qrCode))
    }

    @Test
    fun aSavedCardThePaymentProviderDoesNotTakeIsRefused() {
        val activity = payWithSavedCard()
        val error = app.getString(R.string.errorSubmittingPayment)
        waitUntil { error in texts(activity.screen.requireView()) }

        assertTrue(error in texts(activity.screen.requireView()))
        assertTrue(activity.screen is SelectCreditCardFragment)
        assertTrue(gateway.data.bookings.isEmpty())
    }

    @Test
    fun aProductsDetailsShowItAndItsBookNowTakesIt() {
        val (activity, list) = products()
        val deck = viewModel<ParkingProductSelectionViewModel>(list, list.viewModelFactory).productsFlow.value.single { it.title == "Daily Deck" }
        list.presenter.onProductClicked(deck) // the list's More info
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
    fun anExitBeforeTheEntryIsRefused() {
        val (_, screen) = availability(entryDay)

        val dates = screen.requireView().findViewById<InputLayoutButtonView>(R.id.inputLayoutButtonOne)
        assertEquals(ResourceTextProvider(app).invalidExitDateTimeMessage(), dates.error)
        assertFalse(screen.requireView().findViewById<View>(R.id.buttonSheet).isEnabled)
    }
}
