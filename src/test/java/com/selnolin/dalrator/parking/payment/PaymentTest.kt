package com.selnolin.dalrator.parking.payment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.qr.QrCodeBitmapRenderer
import auth.AccountTestSupport
import com.google.android.gms.pay.Pay
import com.selnolin.R
import com.selnolin.account.ComposeNodes
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.dalrator.parking.availability.MemberBooking.book
import com.selnolin.dalrator.parking.availability.MemberBooking.payOnTheCardPage
import com.selnolin.dalrator.parking.availability.MemberBooking.submitPersonalDetails
import com.selnolin.dalrator.parking.availability.MemberBooking.tap
import com.selnolin.dalrator.parking.availability.MemberBooking.views
import com.selnolin.genericcontent.ContentTestSupport.Companion.waitUntil
import com.selnolin.main.MainActivity
import com.selnolin.parking.booking.overview.BookingOverviewFragment
import com.selnolin.parking.landing.ParkingLandingFragment
import com.selnolin.parking.payment.add.AddCreditCardFragment
import com.selnolin.parking.payment.confirmation.BookingConfirmationFragment
import com.selnolin.parking.payment.confirmation.view.BookingConfirmationDetailsView
import com.selnolin.parking.payment.select.SelectCreditCardFragment
import com.selnolin.parking.payment.select.view.ActionButton
import gateway.ApprovedCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Paying for a member's parking booking from the app's start: a member with no saved card types one
 * into the hosted card page and sees the confirmation; a card the payment provider does not take is
 * refused on the page; a card remembered there is offered the next time, beside the card list's add row,
 * and pays for the next booking; of two saved cards, the row tapped pays. The confirmation's OK returns to
 * the Parking tab's landing page, whose bookings header's View all opens My bookings.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class PaymentTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var app: PaymentTestSupport

    @Before
    fun setUp() {
        app = PaymentTestSupport(context)
        AccountTestSupport.customer(app.gateway)
    }

    @After
    fun tearDown() {
        Pay.availabilityStatus = 2
        app.close()
    }

    private fun details(activity: MainActivity) =
        activity.screen.requireView().findViewById<BookingConfirmationDetailsView>(R.id.detailsView)

    @Test
    fun aMemberWithNoSavedCardPaysOnTheCardPageAndTheConfirmationShowsTheReferenceAndQrCode() {
        val (activity, reference) = book(app.gateway)

        val title = activity.screen.requireView().findViewById<TextView>(R.id.confirmationTitle)
        waitUntil { details(activity).qrCode != null }
        assertTrue(title.text.toString(), reference in title.text)
        assertTrue(QrCodeBitmapRenderer(context).render(reference)!!.sameAs(details(activity).qrCode))
        // Google Pay's stand-in answers that the wallet is unavailable: no wallet button
        assertFalse(details(activity).findViewById<View>(R.id.addToGoogleWalletButton).isShown)
        // Its OK leaves the finished booking for the Parking tab's landing page it began on
        tap(activity.screen.requireView()) { it == context.getString(R.string.ok) }
        assertTrue(activity.screen is ParkingLandingFragment)
        // There the booking is listed under a header whose View all button opens My bookings
        val landing = ComposeNodes(pumps = true) { activity.screen.requireView() }
        landing.awaitUntil { context.getString(R.string.view_all) in landing.texts() }
        landing.click(context.getString(R.string.view_all))
        waitUntil { activity.screen is BookingOverviewFragment }
        assertTrue(activity.screen is BookingOverviewFragment)
    }

    @Test
    fun aCardThePaymentProviderDoesNotTakeIsRefused() {
        val activity = submitPersonalDetails()
        waitUntil { activity.screen is AddCreditCardFragment }
        payOnTheCardPage(activity, app.gateway, approved = false)
        val error = context.getString(R.string.message_add_card_failure)
        val shown = { views(activity.screen.requireView()).any { it is TextView && it.text == error && it.isShown } }
        waitUntil { shown() }

        assertTrue(shown())
        assertTrue(activity.screen is AddCreditCardFragment)
        assertTrue(app.gateway.data.bookings.isEmpty())

        // A mistyped number the card page itself refuses: the card could not be used
        payOnTheCardPage(activity, app.gateway, approved = false, number = "4111 1111 1111 1112")
        val mistyped = { views(activity.screen.requireView()).any { it is TextView && it.text == "We couldn't use this card. Please check its details or try another card." && it.isShown } }
        waitUntil { mistyped() }
        assertTrue(mistyped())
    }

    @Test
    fun aCardRememberedOnTheCardPageIsOfferedNextTimeBesideTheAddRowThatOpensTheCardPageAndPaysTheBooking() {
        book(app.gateway, remember = true)
        waitUntil { app.gateway.data.savedCards.isNotEmpty() }
        assertEquals("411111XXXXXX1111", app.gateway.data.savedCards.single().maskedNumber)

        // Opened again, the member's card list holds the saved card and the add row
        val activity = submitPersonalDetails(AppStart.launch())
        waitUntil { activity.screen is SelectCreditCardFragment }
        assertEquals(3, views(activity.screen.requireView()).count { it.parent is RecyclerView })
        assertTrue(views(activity.screen.requireView()).any { it is TextView && it.text == context.getString(R.string.select_credit_card_header) })
        views(activity.screen.requireView()).filterIsInstance<ActionButton>().single().performClick()
        waitUntil { activity.screen is AddCreditCardFragment }
        assertTrue(activity.screen is AddCreditCardFragment)

        // Back on the card list, the lone saved card stands selected: paying with it, the wallet available
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.idle()
        assertTrue(activity.screen is SelectCreditCardFragment)
        Pay.availabilityStatus = 0
        activity.screen.requireView().findViewById<View>(R.id.confirmButton).performClick()
        waitUntil { activity.screen is BookingConfirmationFragment && details(activity).qrCode != null }
        val (_, second) = app.gateway.data.bookings
        assertEquals(app.gateway.data.savedCards.single().token, second.card.token)
        assertTrue(second.reference in activity.screen.requireView().findViewById<TextView>(R.id.confirmationTitle).text)
        waitUntil { details(activity).findViewById<View>(R.id.addToGoogleWalletButton).isShown }
        assertTrue(details(activity).findViewById<View>(R.id.addToGoogleWalletButton).isShown)

        // With a second saved card, the member taps its row in the list and pays the next booking with it
        val other = app.gateway.data.savedCards.single().copy(id = "second", token = "tok_second", maskedNumber = "555555XXXXXX4444")
        app.gateway.data.approvedCards += ApprovedCard(other.token, other.maskedNumber, other.type)
        app.gateway.data.savedCards += other
        tap(activity.screen.requireView()) { it == context.getString(R.string.ok) }
        submitPersonalDetails(activity)
        waitUntil { activity.screen is SelectCreditCardFragment }
        tap(activity.screen.requireView()) { it.endsWith("(4444)") }
        activity.screen.requireView().findViewById<View>(R.id.confirmButton).performClick()
        waitUntil { app.gateway.data.bookings.size == 3 }
        assertEquals(other.token, app.gateway.data.bookings.last().card.token)
    }
}
