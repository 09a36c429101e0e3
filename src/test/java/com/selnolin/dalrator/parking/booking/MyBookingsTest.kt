/*
 * Runs the retrieve-booking screen against PaymentTestSupport, which supplies the gateway, the
 * app's database and the stored references. A booking is made first through MemberBooking.book,
 * then the database is emptied so this device keeps no reference, and the overview's add button
 * opens the retrieve form. The form is then submitted three times in a fixed order. Each
 * submission waits for its outcome text or screen before the next, and the stored references are
 * read after the refusals and again at the end.
 */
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
 * booking_references again; a malformed e-mail and an unknown reference are refused.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class MyBookingsTest {

    /**
     * Used to resolve the error strings the screen is expected to show.
     */
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var app: PaymentTestSupport

    @Before
    fun setUp() {
        // A new support object for each test, closed in tearDown.
        app = PaymentTestSupport(context)
        AccountTestSupport.customer(app.gateway)
    }

    @After
    fun tearDown() = app.close()

    private fun openMyBookings(activity: MainActivity): BookingOverviewFragment {
        // idle lets the navigation finish before the cast, which fails if the overview is not
        // shown.
        app.openMyBookings(activity)
        AppStart.idle()
        return activity.screen as BookingOverviewFragment
    }

    /** The overview's add button: the top bar's clickable node that shows no text or description. */
    private fun clickAdd(view: View) {
        val compose = ComposeNodes { view }
        // A node counts as labelled when any node compose.all gives for it has a Text or
        // ContentDescription.
        fun labelled(node: SemanticsNode): Boolean = compose.all(node).any {
            it.config.getOrNull(SemanticsProperties.Text) != null || it.config.getOrNull(SemanticsProperties.ContentDescription) != null
        }
        // Exactly one clickable unlabelled node must exist, or single() fails; its OnClick action
        // is invoked directly instead of through a simulated touch.
        compose.nodes()
            .single { it.config.getOrNull(SemanticsActions.OnClick) != null && !labelled(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.idle()
    }

    @Test
    fun bookingIsRetrievedByReferenceAndEmailAndAnUnknownReferenceIsRefused() {
        val (activity, reference) = MemberBooking.book(app.gateway)
        // As on another device: no reference stored here
        Thread { app.database.clearAllTables() }.apply { start() }.join()
        activity.openTab(R.id.accountNavigationFragment)
        val overview = openMyBookings(activity)
        clickAdd(overview.requireView())

        val retrieve = activity.screen as RetrieveBookingFragment
        // The !! fails the test if the form's view was not bound through data binding.
        val ui = DataBindingUtil.getBinding<FragmentRetrieveBookingBinding>(retrieve.requireView())!!
        // The button is asserted enabled even for the malformed e-mail, so that refusal comes
        // after submitting, not from a disabled button.
        val submit = { bookingReference: String, email: String ->
            ui.retrieveBookingReference.editText!!.setText(bookingReference)
            ui.retrieveBookingEmail.editText!!.setText(email)
            assertTrue(ui.retrieveBookingButtonSheet.isEnabled)
            AppStart.views(ui.retrieveBookingButtonSheet).filterIsInstance<LoadingButtonView>().first().performClick()
        }
        submit(reference, "not-an-email")
        // A real reference with a malformed e-mail shows the cannot-find-booking text.
        app.awaitUntil { context.getString(R.string.error_cant_find_booking) in texts(retrieve.requireView()) }
        submit("CLT0000000", "ada@example.com")
        // An unknown reference with a well-formed e-mail shows the generic error instead; neither
        // refusal stores a reference.
        app.awaitUntil { context.getString(R.string.generic_error_message) in texts(retrieve.requireView()) }
        assertTrue(app.storedReferences().isEmpty())

        submit(reference, "ada@example.com")
        app.awaitUntil { activity.screen is BookingOverviewFragment }
        // Only the correct pair stores the reference again, as the single entry.
        assertEquals(listOf(reference), app.storedReferences())
    }
}
