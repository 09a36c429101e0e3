package com.selnolin.dalrator.parking.booking

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import auth.AccountTestSupport
import com.selnolin.account.ComposeNodes
import com.selnolin.R
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStart.texts
import com.selnolin.application.AppStartTestRunner
import com.selnolin.dalrator.parking.availability.MemberBooking
import com.selnolin.application.CLTApplication
import com.selnolin.dalrator.parking.payment.PaymentTestSupport
import com.selnolin.databinding.FragmentRetrieveBookingBinding
import com.selnolin.generic.view.LoadingButtonView
import com.selnolin.main.MainActivity
import com.selnolin.parking.booking.overview.BookingOverviewFragment
import com.selnolin.parking.booking.retrieve.RetrieveBookingFragment
import com.selnolin.genericcontent.ContentTestSupport.Companion.waitUntil
import gateway.GatewayReply
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Retrieving a booking from the app's start (Account tab -> My parking bookings -> add): a booking paid in
 * the app, whose reference this device no longer keeps, is found by its reference and e-mail and kept in
 * booking_references again; a malformed e-mail and an unknown reference are refused; a lookup the
 * member leaves ends with the screen.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class MyBookingsTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var app: PaymentTestSupport

    @Before
    fun setUp() {
        app = PaymentTestSupport(context)
        AccountTestSupport.customer(app.gateway)
    }

    @After
    fun tearDown() = app.close()

    private fun openMyBookings(activity: MainActivity): BookingOverviewFragment {
        app.openMyBookings(activity)
        AppStart.idle()
        return activity.screen as BookingOverviewFragment
    }

    /** The overview's add button: the top bar's clickable node that shows no text or description. */
    private fun clickAdd(view: View) {
        val compose = ComposeNodes { view }
        fun labelled(node: SemanticsNode): Boolean = compose.all(node).any {
            it.config.getOrNull(SemanticsProperties.Text) != null || it.config.getOrNull(SemanticsProperties.ContentDescription) != null
        }
        compose.nodes()
            .single { it.config.getOrNull(SemanticsActions.OnClick) != null && !labelled(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.idle()
    }

    /** A booking paid in the app whose reference this device no longer keeps, and the retrieve screen opened from My bookings. */
    private fun openRetrieve(): Triple<MainActivity, String, RetrieveBookingFragment> {
        val (activity, reference) = MemberBooking.book(app.gateway)
        // As on another device: no reference stored here
        Thread { app.database.clearAllTables() }.apply { start() }.join()
        activity.openTab(R.id.accountNavigationFragment)
        val overview = openMyBookings(activity)
        clickAdd(overview.requireView())
        return Triple(activity, reference, activity.screen as RetrieveBookingFragment)
    }

    /** Types [bookingReference] and [email] into the retrieve screen and taps its button. */
    private fun submit(retrieve: RetrieveBookingFragment, bookingReference: String, email: String) {
        val ui = DataBindingUtil.getBinding<FragmentRetrieveBookingBinding>(retrieve.requireView())!!
        ui.retrieveBookingReference.editText!!.setText(bookingReference)
        ui.retrieveBookingEmail.editText!!.setText(email)
        assertTrue(ui.retrieveBookingButtonSheet.isEnabled)
        AppStart.views(ui.retrieveBookingButtonSheet).filterIsInstance<LoadingButtonView>().first().performClick()
    }

    @Test
    fun bookingIsRetrievedByReferenceAndEmailAndAnUnknownReferenceIsRefused() {
        val (activity, reference, retrieve) = openRetrieve()
        submit(retrieve, reference, "not-an-email")
        app.awaitUntil { context.getString(R.string.error_cant_find_booking) in texts(retrieve.requireView()) }
        submit(retrieve, "CLT0000000", "ada@example.com")
        app.awaitUntil { context.getString(R.string.generic_error_message) in texts(retrieve.requireView()) }
        assertTrue(app.storedReferences().isEmpty())

        submit(retrieve, reference, "ada@example.com")
        app.awaitUntil { activity.screen is BookingOverviewFragment }
        assertEquals(listOf(reference), app.storedReferences())
    }

    @Test
    fun leavingWhileABookingIsLookedUpEndsTheLookup() {
        val (activity, reference, retrieve) = openRetrieve()
        // The shared gateway answers this booking's lookup only once the member has gone back to My bookings
        val left = CountDownLatch(1)
        app.gateway.route("GET", "parking/bookings/by-reference/$reference") {
            left.await(10, TimeUnit.SECONDS)
            GatewayReply.error(404, "BOOKING_NOT_FOUND", "No booking with this reference and e-mail")
        }
        val errors = CopyOnWriteArrayList<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        submit(retrieve, reference, "ada@example.com")
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.idle()
        assertTrue(activity.screen is BookingOverviewFragment)
        left.countDown()

        // The answer reaches no screen: nothing fails on the gone retrieve screen
        waitUntil(timeoutMs = 2_000) { errors.isNotEmpty() }
        assertEquals(emptyList<Throwable>(), errors)
        assertTrue(activity.screen is BookingOverviewFragment)
    }
}
