package com.selnolin.dalrator.parking.availability

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import auth.AccountTestSupport
import com.selnolin.R
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.genericcontent.ContentTestSupport.Companion.waitUntil
import com.selnolin.application.SessionLifecycleBinding
import com.selnolin.cltdata.amplify.GatewayTestSupport
import com.selnolin.dalrator.parking.details.PersonalDetailsViewModel
import com.selnolin.dalrator.parking.payment.PaymentTestSupport
import com.selnolin.generic.view.LoadingButtonView
import com.selnolin.main.MainActivity
import com.selnolin.parking.availability.ParkingAvailabilityFragment
import com.selnolin.parking.details.PersonalDetailsFragment
import com.selnolin.parking.landing.ParkingLandingFragment
import com.selnolin.parking.payment.add.AddCreditCardFragment
import com.selnolin.parking.payment.confirmation.BookingConfirmationFragment
import com.selnolin.parking.products.list.ParkingProductsFragment
import gateway.ApprovedCard
import gateway.GatewayServer
import java.time.LocalDate
import java.time.LocalTime
import org.robolectric.Shadows.shadowOf

/**
 * A member's parking booking from the app's start, on the gateway and card page stand-ins: the Parking
 * tab's landing page, the search (entry at 9:00 in three days), the products, personal details and the
 * hosted card page in the WebView.
 */
object MemberBooking {

    val entryDay: LocalDate get() = LocalDate.now(GatewayTestSupport.zone).plusDays(3)

    inline fun <reified T : ViewModel> viewModel(screen: Fragment, factory: ViewModelProvider.Factory) =
        ViewModelProvider(screen, factory)[T::class.java]

    /** Availability as a member opens it from the Parking tab, entry at 9:00 in three days, exit at 8:00 on [exitDay]. */
    fun availability(exitDay: LocalDate): Pair<MainActivity, ParkingAvailabilityFragment> {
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
    fun products(): Pair<MainActivity, ParkingProductsFragment> {
        val (activity, screen) = availability(entryDay.plusDays(2))
        // The sheet hands its click listener to its button.
        screen.requireView().findViewById<ViewGroup>(R.id.buttonSheet).children.filterIsInstance<LoadingButtonView>().single().performClick()
        waitUntil { activity.screen is ParkingProductsFragment }
        return activity to activity.screen as ParkingProductsFragment
    }

    /** The views of [screen], laid out on a tall phone screen (a list lays out the rows in its bounds). */
    fun views(screen: View): List<View> {
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 6000)
        AppStart.idle()
        return AppStart.views(screen)
    }

    /** The member books the cheapest product (the list's first Book now) and submits the personal details form. */
    fun submitPersonalDetails(): MainActivity {
        val (activity, list) = products()
        views(list.requireView()).filterIsInstance<LoadingButtonView>().first { it.text == list.getString(R.string.book_now) }.performClick()
        waitUntil { activity.screen is PersonalDetailsFragment }
        val details = activity.screen as PersonalDetailsFragment
        with(viewModel<PersonalDetailsViewModel>(details, details.viewModelFactory).form) {
            firstName.setValue("Ada"); lastName.setValue("Lovelace"); email.setValue("ada@example.com")
            phoneNumber.setValue("+17045550123"); address.setValue("1 Airport Rd"); city.setValue("Charlotte")
            usState.setValue("North Carolina"); zipCode.setValue("28208"); termsAndCond.setValue(true)
            licensePlate.mainFormField.setValue("ABC1234"); licensePlate.confirmFormField.setValue("ABC1234")
        }
        details.requireView().findViewById<View>(R.id.bookingSummarySheet).findViewById<View>(R.id.confirmButton).performClick()
        return activity
    }

    /**
     * Types a new card into the card page the WebView shows and pays: the page's form is posted and its
     * redirect to the app's callback scheme is handed to the WebView's client. The payment stand-in takes
     * the card when [approved].
     */
    fun payOnTheCardPage(activity: MainActivity, gateway: GatewayServer, approved: Boolean) {
        val screen = (activity.screen as AddCreditCardFragment).requireView()
        val web = screen.findViewById<WebView>(R.id.webView)
        waitUntil { shadowOf(web).lastLoadedUrl != null }
        // The summary sheet's pay button runs the page's submit script.
        screen.findViewById<View>(R.id.summarySheet).findViewById<View>(R.id.confirmButton).performClick()
        check(shadowOf(web).lastEvaluatedJavascript == "submitPaymentForm()")
        val callback = PaymentTestSupport.typeCardIntoPage(shadowOf(web).lastLoadedUrl, "4111 1111 1111 1111")
        if (approved) gateway.data.approvedCards += ApprovedCard(callback.getQueryParameter("token")!!, "411111XXXXXX1111", "visa")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl(): Uri = callback
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        AppStart.idle()
    }

    /** A member with no saved card books and pays with a card the test has the provider take: the app on the confirmation, and the booking's reference. */
    fun book(gateway: GatewayServer): Pair<MainActivity, String> {
        val activity = submitPersonalDetails()
        waitUntil { activity.screen is AddCreditCardFragment }
        payOnTheCardPage(activity, gateway, approved = true)
        waitUntil { activity.screen is BookingConfirmationFragment }
        return activity to gateway.data.bookings.single().reference
    }
}
