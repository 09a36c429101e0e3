package com.selnolin.dalrator.parking.availability

import app.booking.flow.BookingReference
import analytics.AnalyticsTracker
import app.booking.flow.MakeBookingResult
import app.booking.flow.OngoingBooking
import app.parking.booking.GetSavedCardsUseCase
import app.parking.payment.DetermineNextParkingNavigationAction
import app.parking.tracking.ParkingAnalyticsTracker
import app.parking.ui2.ParkingProductListAction
import app.payment.CardBookingRepository
import app.payment.TransientCardConverter
import com.selnolin.dalrator.parking.products.ParkingProductSelectionViewModel
import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.payment.model.CreditCard
import details.CardLabelFormatter
import extras.GetParkingExtrasUseCase
import gateway.Ancillary
import gateway.AncillaryGroup
import lorverio.CardService
import parking.booking.ObserveOngoingBookingUseCase
import parking.booking.ParkingProductUseCase
import selection.ParkingProductArgs
import tracking.PaymentTracker
import upgrades.GetParkingProductUpgradesUseCase
import app.parking.search.ParkingAvailabilityArgs
import app.parking.search.ParkingSearchSelection
import app.parking.ui2.ParkingPricesMapper
import app.user.domain.IsLoggedInUseCase
import auth.AccountTestSupport
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalsanix.presentation.date.DefaultDateFormatter
import com.selnolin.application.firebase.FirebaseConfigDataSource
import com.selnolin.cltdata.amplify.GatewayTestSupport
import com.selnolin.cltdata.config.RemoteConfigRepository
import com.selnolin.cltdata.parking.booking.RemoteParkingBookingRepository
import gateway.CarParkProduct
import gateway.GatewayServer
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lorverio.ParkingService
import mapping.ParkingProductMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import parking.booking.ModifyBookingUseCase
import parking.booking.QuoteConfirmationUseCase
import parking.booking.QuoteUseCase
import parkingui.ParkingAvailabilityTracker
import parkingui.ParkingProductListUIModelMapper
import parkingui.TextProvider
import app.reference.ReferenceSource
import registry.ValueRegistry
import state.cache.SubjectCache
import java.time.Clock
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import java.util.Locale

/**
 * The parking booking flow's first steps (J3): the availability screen's view model takes entry and
 * exit dates and times and opens the product list with the prices the gateway stand-in quotes; the
 * product list's view model leads a chosen product to its upgrade or its extras.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingBookingFlowTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var gateway: GatewayServer
    private val zone = GatewayTestSupport.zone
    private val entryDay: LocalDate = LocalDate.now(zone).plusDays(3)

    /** The screen's texts (the app's resource-backed provider is not in the build yet). */
    private val texts = object : TextProvider {
        override fun dateRange(start: String, end: String) = "$start - $end"
        override fun invalidEntryTimeMessage() = "entry too early"
        override fun invalidExitDateTimeMessage() = "exit before entry"
        override fun spotsRemaining(count: Int) = "$count left"
    }

    private val searches = mutableListOf<String>()
    private val tracker = object : ParkingAvailabilityTracker {
        override fun trackOpened() = Unit
        override fun trackScreen() = Unit
        override fun trackEntry(entryDateTime: ZonedDateTime) { searches += "entry $entryDateTime" }
        override fun trackExit(exitDateTime: ZonedDateTime) { searches += "exit $exitDateTime" }
        override fun trackSearch() { searches += "search" }
    }

    /** Booking references are kept by the bookings part's database; a search stores none. */
    private val references = object : ReferenceSource {
        override fun addReferences(vararg references: BookingReference) = Completable.complete()
        override fun addReferenceList(references: List<String>) = Completable.complete()
        override fun getAll() = Single.just(emptyList<BookingReference>())
    }

    @Before
    fun setUp() {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder()
                .setApplicationId("YOUR_FIREBASE_APP_ID").setProjectId("YOUR_FIREBASE_PROJECT_ID").setApiKey("YOUR_FIREBASE_API_KEY")
                .build())
        }
        FirebaseRemoteConfig.reset()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        gateway = GatewayTestSupport.start(context)
        gateway.data.products += CarParkProduct(
            id = 1, name = "Economy Lot", dailyRate = "10.00".toBigDecimal(),
            ancillaryGroups = listOf(AncillaryGroup(7, "Car care", listOf(Ancillary(70, "No car care"), Ancillary(71, "Wash", "12.00".toBigDecimal())))),
        )
        gateway.data.products += CarParkProduct(id = 3, name = "Daily Deck", dailyRate = "14.00".toBigDecimal(), upgrades = listOf(2))
        gateway.data.products += CarParkProduct(id = 2, name = "Garage", dailyRate = "18.00".toBigDecimal())
    }

    private val locale = object : app.parking.locale.LocaleProvider {
        override fun currentLocale(): Locale = Locale.US
    }
    private val api = ParkingService(GatewayTestSupport.callHandler())

    /** The ongoing booking the flow's steps share. */
    private val repository = RemoteParkingBookingRepository(api, SubjectCache(ValueRegistry()), references, locale)

    private val events = mutableListOf<String>()
    private val analytics = object : AnalyticsTracker {
        override fun sendEventParams(event: String, params: Map<String, Any?>) { events += "$event $params" }
    }
    private val purchases = object : PaymentTracker {
        override fun trackBeginCheckout(booking: OngoingBooking) = Unit
        override fun trackPurchase(booking: OngoingBooking) { events += "selected ${booking.parkingProduct?.name}" }
        override fun trackBookingResult(ongoingBooking: OngoingBooking, makeBookingResult: MakeBookingResult) = Unit
        override fun trackBookingCancelled(booking: Booking) = Unit
        override fun trackPayment(ongoingBooking: OngoingBooking, card: CreditCard) = Unit
        override fun trackSelectedItem(ongoingBooking: OngoingBooking) = Unit
    }

    private fun viewModel(): ParkingAvailabilityViewModel {
        return ParkingAvailabilityViewModel(
            DefaultDateFormatter(Clock.systemUTC(), text.ResourceDateTextProvider(context)) { Locale.US },
            validation.ValidateEntryExitDateTimeUseCase(RemoteConfigRepository(FirebaseConfigDataSource()), Clock.system(zone)),
            QuoteUseCase(repository),
            QuoteConfirmationUseCase(repository),
            ModifyBookingUseCase(repository),
            texts,
            tracker,
            zone,
            IsLoggedInUseCase(AccountTestSupport.userRepository()),
            ParkingAvailabilityArgs(null, null, null, null),
            ParkingProductListUIModelMapper(ParkingProductMapper(ParkingPricesMapper(), texts)),
        )
    }

    /** Idles the main looper until [done] (the view model's Rx work comes back on it). */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /** Entry in three days at 9:00, exit two days later at 8:00: the products the search opens. */
    private fun search(): List<ParkingProductUIModel> {
        val viewModel = viewModel()
        viewModel.setSelectedDates(entryDay, entryDay.plusDays(2))
        viewModel.setEntryTime(LocalTime.of(9, 0))
        viewModel.setExitTime(LocalTime.of(8, 0))
        viewModel.searchParkingProducts()
        waitUntil { searches.lastOrNull() == "search" }
        val selection = runBlocking { viewModel.navigationEventsObservable().first() }.getContentIfNotHandled()
        return (selection as ParkingSearchSelection.OpenParkingProductsSelection).parkingProducts.products
    }

    /** The product list's view model over the same ongoing booking. */
    private fun productsViewModel(products: List<ParkingProductUIModel>) = ParkingProductSelectionViewModel(
        ObserveOngoingBookingUseCase(repository),
        ParkingProductUseCase(repository),
        GetParkingProductUpgradesUseCase(repository),
        GetParkingExtrasUseCase(repository),
        DetermineNextParkingNavigationAction(
            ObserveOngoingBookingUseCase(repository),
            GetSavedCardsUseCase(CardBookingRepository(CardService(GatewayTestSupport.callHandler()), api,
                AccountTestSupport.userRepository(), locale, TransientCardConverter())),
            CardLabelFormatter(context),
            DefaultDateFormatter(Clock.systemUTC(), text.ResourceDateTextProvider(context)) { Locale.US },
        ),
        ParkingProductMapper(ParkingPricesMapper(), texts),
        ParkingAnalyticsTracker(analytics, purchases),
        ParkingProductArgs(products),
    )

    @Test
    fun datesInProductsWithTheirQuotedPricesOut() {
        val products = search()

        // Two started days of parking (47 hours): 2 x the daily rate, cheapest first.
        assertEquals(listOf("Economy Lot", "Daily Deck", "Garage"), products.map { it.title })
        assertEquals(listOf("$20.00", "$28.00", "$36.00"), products.map { it.prices.currentPrice.value })
        assertEquals(listOf(
            "entry ${ZonedDateTime.of(entryDay, LocalTime.of(9, 0), zone)}",
            "exit ${ZonedDateTime.of(entryDay.plusDays(2), LocalTime.of(8, 0), zone)}",
            "search",
        ), searches)
    }

    @Test
    fun aChosenProductLeadsToItsUpgradeElseToItsExtras() {
        val products = search()

        val deck = productsViewModel(products)
        deck.selectProduct(products.single { it.title == "Daily Deck" })
        waitUntil { deck.results.value != null }
        val upgrades = (deck.results.value as ParkingProductListAction.UpgradeAction).upgrade
        assertEquals(listOf("Garage"), upgrades.map { it.product.title })
        assertEquals(listOf("selected Daily Deck", "parking_option_select_tap {product_name=Daily Deck, id=3}"), events)

        val economy = productsViewModel(products)
        economy.selectProduct(products.single { it.title == "Economy Lot" })
        waitUntil { economy.results.value != null }
        val extras = (economy.results.value as ParkingProductListAction.ExtrasAction).extras
        assertEquals(listOf("Car care"), extras.map { it.name })
    }

    @Test
    fun anExitBeforeTheEntryIsRefused() {
        val viewModel = viewModel()
        viewModel.setSelectedDates(entryDay, entryDay)
        viewModel.setEntryTime(LocalTime.of(9, 0))
        viewModel.setExitTime(LocalTime.of(8, 0))
        waitUntil { viewModel.errorMessageLiveData.value != null }

        assertEquals("exit before entry", viewModel.errorMessageLiveData.value)
        assertFalse(viewModel.datesValidLiveDataInstance.value!!)
    }
}
