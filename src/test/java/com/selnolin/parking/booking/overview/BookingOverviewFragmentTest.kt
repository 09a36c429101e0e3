/*
 * Books through the in-app card payment with MemberBooking.book, then opens the booking from My
 * bookings. From its details screen the tests check three things. The QR code encodes the
 * reference. Cancelling marks the gateway booking canceled and lists it as cancelled. Editing the
 * personal details saves the new last name at the gateway. A new PaymentTestSupport with a
 * customer is made before each test and closed after it, and openDetails is the shared path into
 * the details screen.
 */
package com.selnolin.parking.booking.overview

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import auth.AccountTestSupport
import com.selnolin.R
import com.selnolin.account.ComposeNodes
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStartTestRunner
import com.selnolin.dalrator.parking.availability.MemberBooking
import com.selnolin.dalrator.parking.availability.MemberBooking.views
import com.selnolin.generic.view.LoadingButtonView
import com.selnolin.main.MainActivity
import com.selnolin.parking.details.PersonalDetailsFragment
import com.selnolin.application.CLTApplication
import com.selnolin.dalrator.parking.booking.overview.BookingOverviewViewModel
import com.selnolin.dalrator.parking.payment.PaymentTestSupport
import com.selnolin.parking.booking.details.BookingDetailsFragment
import com.selnolin.parking.booking.details.view.ActionRowView
import com.selnolin.parking.booking.model.BookingStatus
import com.selnolin.parking.payment.modification.confirmation.BookingModificationConfirmationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import resource.Resource

/**
 * My bookings from the app's start (Account tab -> My parking bookings): a member's booking paid in the
 * app on the card page is listed from the gateway, its details show its QR code, and from there its
 * personal details are modified and it is cancelled at the gateway.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class BookingOverviewFragmentTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Created anew in setUp and closed in tearDown; its gateway holds the bookings that the
     * assertions read.
     */
    private lateinit var app: PaymentTestSupport

    @Before
    fun setUp() {
        app = PaymentTestSupport(context)
        AccountTestSupport.customer(app.gateway)
    }

    @After
    fun tearDown() = app.close()

    /** The details of the booking [reference], as the member opens them from My bookings. */
    private fun openDetails(activity: MainActivity, reference: String): BookingDetailsFragment {
        activity.openTab(R.id.accountNavigationFragment)
        val list = app.openMyBookings(activity)
        // Polls until the reference shows among the list's texts, since My bookings reads the
        // bookings from the gateway.
        list.awaitUntil { views(activity.screen.requireView()); reference in list.texts() }
        list.click(reference)
        AppStart.idle()
        val details = activity.screen as BookingDetailsFragment
        // The details count as ready once an action row is present; the QR row and the cancel row
        // are read only after that.
        app.awaitUntil { details.rows.any { it is ActionRowView } }
        return details
    }

    @Test
    fun aBookingPaidInTheAppIsListedShowsItsQrCodeAndIsCancelledFromItsDetails() {
        val (activity, reference) = MemberBooking.book(app.gateway)
        val details = openDetails(activity, reference)
        // Takes the bitmap of the first icon_image row whose drawable is a BitmapDrawable;
        // firstNotNullOf throws if there is none.
        val qr = details.rows.filter { it.id == R.id.icon_image }.filterIsInstance<ImageView>().firstNotNullOf { (it.drawable as? BitmapDrawable)?.bitmap }
        assertEquals(reference, decode(qr))

        val cancel = details.rows.filterIsInstance<ActionRowView>().single()
        // The cancel row must carry the cancel dialog's title as its only text.
        assertEquals(listOf(context.getString(R.string.dialog_cancel_booking_title)), AppStart.texts(cancel))
        // The click opens an AlertDialog, and its positive button confirms the cancellation.
        cancel.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.awaitUntil { activity.screen is BookingModificationConfirmationFragment }
        // The gateway keeps the status as the string canceled, while the overview's model later
        // holds BookingStatus.CANCELED.
        assertEquals("canceled", app.gateway.data.bookings.single().status)

        // Back from the confirmation, the details and My bookings, which lists it as cancelled when opened again
        repeat(3) { activity.onBackPressedDispatcher.onBackPressed(); AppStart.idle() }
        // After three back presses, My bookings is opened again so the overview reads the bookings
        // afresh.
        app.openMyBookings(activity)
        AppStart.idle()
        val overview = activity.screen as BookingOverviewFragment
        // Uses the overview's own factory and owner, so this is the model the screen shows; the
        // test waits for Success before reading it.
        val model = ViewModelProvider(overview, overview.viewModelFactory)[BookingOverviewViewModel::class.java]
        app.awaitUntil { model.bookingState.value is Resource.Success }
        assertEquals(BookingStatus.CANCELED, (model.bookingState.value as Resource.Success).data.upcomingBookings.single().status)
    }

    @Test
    fun aBookingsPersonalDetailsAreModifiedFromItsDetails() {
        val (activity, reference) = MemberBooking.book(app.gateway)
        val details = openDetails(activity, reference)
        details.rows.single { it.contentDescription == context.getString(R.string.edit_personal_details) }.performClick()
        app.awaitUntil { activity.screen is PersonalDetailsFragment }

        val form = ComposeNodes(pumps = true) { activity.screen.requireView() }
        val lastName = context.getString(R.string.personalDetails_LastName)
        // The form starts from the booking's details.
        form.awaitUntil { form.fieldText(lastName) == "Lovelace" }
        // Replaces the text of the field labelled with the last name string.
        form.type(lastName, "Byron")
        // The modify flow's save button, which the sheet hands its click listener to
        activity.screen.requireView().findViewById<ViewGroup>(R.id.buttonSheet).children.filterIsInstance<LoadingButtonView>().single().performClick()
        app.awaitUntil { activity.screen is BookingModificationConfirmationFragment }
        // The gateway's stored booking must now hold the typed last name, not the original
        // Lovelace.
        assertEquals("Byron", app.gateway.data.bookings.single().personalDetails.get("lastName").asString)
    }

    /** The views of the details' list, laid out. */
    private val BookingDetailsFragment.rows get() = views(requireView().findViewById<RecyclerView>(R.id.recyclerView))

    /** What a scanner reads off the QR code, read as the straight, unframed code the screen shows (the finder search misses a few random references). */
    private fun decode(bitmap: Bitmap): String {
        // Copies the pixels row by row with the bitmap width as the stride, which is the layout
        // RGBLuminanceSource takes.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // PURE_BARCODE makes the reader take the whole image as a bare code; ZXing's decode throws
        // if it finds no code.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }
}
