package com.selnolin.dalrator.parking.availability

import app.booking.flow.BookingReference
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
 * The parking search (J3's first step): the availability screen's view model takes entry and exit
 * dates and times and opens the product list with the prices the gateway stand-in quotes.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingSearchTest {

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
        gateway.data.products += CarParkProduct(id = 1, name = "Economy Lot", dailyRate = "10.00".toBigDecimal())
        gateway.data.products += CarParkProduct(id = 2, name = "Garage", dailyRate = "18.00".toBigDecimal())
    }

    private fun viewModel(): ParkingAvailabilityViewModel {
        val repository = RemoteParkingBookingRepository(
            ParkingService(GatewayTestSupport.callHandler()),
            SubjectCache(ValueRegistry()),
            references,
            object : app.parking.locale.LocaleProvider {
                override fun currentLocale(): Locale = Locale.US
            },
        )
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

    @Test
    fun datesInProductsWithTheirQuotedPricesOut() {
        val viewModel = viewModel()
        viewModel.setSelectedDates(entryDay, entryDay.plusDays(2))
        viewModel.setEntryTime(LocalTime.of(9, 0))
        viewModel.setExitTime(LocalTime.of(8, 0))
        viewModel.searchParkingProducts()
        waitUntil { searches.lastOrNull() == "search" }

        val selection = runBlocking { viewModel.navigationEventsObservable().first() }.getContentIfNotHandled()
        val products = (selection as ParkingSearchSelection.OpenParkingProductsSelection).parkingProducts.products
        // Two started days of parking (47 hours): 2 x the daily rate.
        assertEquals(listOf("Economy Lot", "Garage"), products.map { it.title })
        assertEquals(listOf("$20.00", "$36.00"), products.map { it.prices.currentPrice.value })
        assertEquals(listOf(
            "entry ${ZonedDateTime.of(entryDay, LocalTime.of(9, 0), zone)}",
            "exit ${ZonedDateTime.of(entryDay.plusDays(2), LocalTime.of(8, 0), zone)}",
            "search",
        ), searches)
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
