package com.selnolin.dalrator.parking.payment

import com.selnolin.R
import com.selnolin.account.ComposeNodes
import com.selnolin.application.AppStart.screen
import com.selnolin.main.MainActivity
import java.net.URLEncoder
import java.net.URL
import java.net.HttpURLConnection
import android.net.Uri
import android.content.Context
import androidx.room.Room
import app.booking.data.ReferenceRepository
import app.reference.BookingApi
import app.reference.ReferenceSource
import app.booking.flow.OngoingBooking
import app.booking.flow.MakeBookingResult
import app.parking.locale.LocaleProvider
import app.payment.CardBookingRepository
import app.payment.TransientCardConverter
import app.user.domain.UserRepository
import auth.AccountTestSupport
import cardpage.CardPageServer
import com.jalsanix.presentation.date.DefaultDateFormatter
import com.selnolin.cltdata.amplify.GatewayTestSupport
import com.selnolin.cltdata.database.CLTDatabase
import com.selnolin.cltdata.parking.booking.RemoteParkingBookingRepository
import com.selnolin.dalrator.parking.booking.model.ModificationConfirmationUIModel
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.booking.model.PersonalDetails
import com.selnolin.parking.payment.model.CreditCard
import com.selnolin.user.model.AccountVehicle
import com.selnolin.user.model.TravelPurpose
import gateway.ApprovedCard
import gateway.CarParkProduct
import gateway.GatewayServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import lorverio.CardService
import lorverio.ParkingService
import parking.booking.ObserveOngoingBookingUseCase
import parking.booking.PayForBookingUseCase
import parking.payment.callbacks.PaymentNavigator
import parking.payment.callbacks.PaymentView
import registry.ValueRegistry
import state.cache.SubjectCache
import text.ResourceDateTextProvider
import tracking.PaymentTracker
import java.time.Clock
import java.time.ZonedDateTime
import java.util.Locale

/**
 * The booking data layer as the app joins it, on the gateway and card page stand-ins: an ongoing
 * booking of one car park, paid through PaymentPresenter, stored in CLT_DATABASE.
 */
class PaymentTestSupport(val context: Context, signedInAs: String? = null) {

    // RxJava's own schedulers (the account tests' calling-thread hooks are global to the JVM).
    val gateway: GatewayServer = GatewayTestSupport.start(context).also {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        AccountTestSupport.pool.clear()
    }

    /** The visitor: signed in as [signedInAs] (a user of the sign-in stand-in's pool), else a guest. */
    val user: UserRepository =
        signedInAs?.let { AccountTestSupport.signedInUser(it) } ?: AccountTestSupport.userRepository()
    val cardPage: CardPageServer = CardPageServer.shared().apply { clear() }

    val locale = object : LocaleProvider {
        override fun currentLocale(): Locale = Locale.US
    }
    val database: CLTDatabase = Room.databaseBuilder(context, CLTDatabase::class.java, "CLT_DATABASE").build()
    val references: ReferenceSource = ReferenceRepository(database.parkingDao)
    val api: BookingApi = ParkingService(GatewayTestSupport.callHandler())
    val bookings = RemoteParkingBookingRepository(api, SubjectCache(ValueRegistry()), references, locale)
    val cards = CardBookingRepository(CardService(GatewayTestSupport.callHandler()), api, user, locale, TransientCardConverter())
    val dateFormatter = DefaultDateFormatter(Clock.systemDefaultZone(), ResourceDateTextProvider(context)) { Locale.US }

    val view = RecordingPaymentView()
    val navigator = RecordingPaymentNavigator()
    val presenter = PaymentPresenter(
        view, navigator, PayForBookingUseCase(bookings, cards), ObserveOngoingBookingUseCase(bookings), NoTracking,
    )

    init {
        gateway.data.products += CarParkProduct(
            id = 1, name = "Economy Lot", dailyRate = "10.00".toBigDecimal(), latitude = 35.21, longitude = -80.94,
        )
    }

    /** What the booking flow leaves before payment: a quote, its product and the booker's details. */
    fun startBooking(email: String = "ann@example.com"): OngoingBooking {
        val entry = ZonedDateTime.now(GatewayTestSupport.zone).plusDays(3).withHour(9).withMinute(0).withSecond(0).withNano(0)
        val quote = bookings.getQuote(entry, entry.plusDays(2), null).blockingGet()
        bookings.confirmQuote(quote).blockingAwait()
        bookings.selectProduct(quote.products.single()).blockingAwait()
        bookings.savePersonalDetails(
            PersonalDetails("Ann", "Lee", email, AccountVehicle("ABC1234"), travelPurpose = TravelPurpose.LEISURE)
        ).blockingAwait()
        return bookings.getOngoingBooking().blockingGet()
    }

    /** Books the ongoing booking of [email] with a card the test has the provider take: the confirmed booking. */
    fun bookPaid(email: String = "ann@example.com"): Booking {
        startBooking(email)
        val token = typeCardIntoPage(
            context.getString(R.string.payment_page_url) + "?canSave=false&callbackUrl=cltapp://transientToken",
            "4111111111111111",
        ).getQueryParameter("token")!!
        gateway.data.approvedCards += ApprovedCard(token, "411111XXXXXX1111", "visa")
        navigator.confirmed = null
        presenter.submit(CreditCard.Transient(token), save = false)
        awaitUntil { navigator.confirmed != null }
        return navigator.confirmed!!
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
            check(page.contains("submitPaymentForm"))
            val form = mapOf(
                "callbackUrl" to Uri.parse(pageUrl).getQueryParameter("callbackUrl")!!,
                "number" to number, "expirationMonth" to "12", "expirationYear" to "2031", "storeCard" to remember.toString(),
            ).entries.joinToString("&") { (key, value) -> key + "=" + URLEncoder.encode(value, "UTF-8") }
            val post = URL(pageUrl).openConnection() as HttpURLConnection
            post.instanceFollowRedirects = false
            post.requestMethod = "POST"
            post.doOutput = true
            post.outputStream.use { it.write(form.toByteArray()) }
            check(post.responseCode == 302)
            return Uri.parse(post.getHeaderField("Location"))
        }
    }

    class RecordingPaymentView : PaymentView {
        val shown = mutableListOf<String>()
        override fun showLoading() { shown += "loading" }
        override fun hideLoading() { shown += "loaded" }
        override fun enablePaymentButton() = Unit
        override fun disablePaymentButton() = Unit
        override fun showAmendmentConfirmation(card: CreditCard, ongoingBooking: OngoingBooking, save: Boolean) { shown += "amendment" }
        override fun showPaymentError() { shown += "paymentError" }
        override fun showBookingAlreadyAmendedError() { shown += "alreadyAmended" }
        override fun showProductNotAvailableError() { shown += "notAvailable" }
        override fun showQuoteExpiredError() { shown += "quoteExpired" }
        override fun showInvalidTotalAmountError() { shown += "invalidTotal" }
        override fun showDuplicateBookingError() { shown += "duplicate" }
        override fun showGenericError() { shown += "genericError" }
    }

    class RecordingPaymentNavigator : PaymentNavigator {
        var confirmed: Booking? = null
        var modified: ModificationConfirmationUIModel? = null
        override fun onBookingSelected(booking: Booking) { confirmed = booking }
        override fun onModificationStarted(originalBooking: Booking?) = Unit
        override fun onModificationConfirmed(bookingResult: ModificationConfirmationUIModel) { modified = bookingResult }
    }

    object NoTracking : PaymentTracker {
        override fun trackBeginCheckout(booking: OngoingBooking) = Unit
        override fun trackPurchase(booking: OngoingBooking) = Unit
        override fun trackBookingResult(ongoingBooking: OngoingBooking, makeBookingResult: MakeBookingResult) = Unit
        override fun trackBookingCancelled(booking: Booking) = Unit
        override fun trackPayment(ongoingBooking: OngoingBooking, card: CreditCard) = Unit
        override fun trackSelectedItem(ongoingBooking: OngoingBooking) = Unit
    }
}
