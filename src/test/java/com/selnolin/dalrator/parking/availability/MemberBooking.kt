/*
 * Helpers that drive a member's parking booking through the real app, step by step. Each step
 * builds on the previous one. start launches the app signed in, availability fills the dates and
 * times, and products submits the search. submitPersonalDetails books the first product and fills
 * the form, payOnTheCardPage pays in the WebView, and book chains them and returns the booking
 * reference. After every action a helper idles or waits until the expected screen is showing, so
 * the next step finds it. Steps take an already started activity, or start one through their
 * default argument.
 */
package com.selnolin.dalrator.parking.availability

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import auth.AccountTestSupport
import com.selnolin.R
import com.selnolin.account.ComposeNodes
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.genericcontent.ContentTestSupport.Companion.waitUntil
import com.selnolin.application.SessionLifecycleBinding
import com.selnolin.cltdata.amplify.GatewayTestSupport
import com.selnolin.dalrator.parking.payment.PaymentTestSupport
import com.selnolin.generic.view.LoadingButtonView
import com.selnolin.main.MainActivity
import com.selnolin.parking.availability.ParkingAvailabilityFragment
import com.selnolin.parking.details.PersonalDetailsFragment
import com.selnolin.parking.landing.ParkingLandingFragment
import com.selnolin.parking.payment.add.AddCreditCardFragment
import com.selnolin.parking.payment.confirmation.BookingConfirmationFragment
import com.selnolin.parking.products.list.ParkingProductsFragment
import com.selnolin.user.model.USState
import gateway.ApprovedCard
import gateway.GatewayServer
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.google.android.material.R as MaterialR
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout

/**
 * A member's parking booking from the app's start, on the gateway and card page stand-ins: the Parking
 * tab's landing page, the search (entry at 9:00 in three days), the products, personal details and the
 * hosted card page in the WebView.
 */
object MemberBooking {

    /**
     * Computed on every read from today in the gateway's zone, so the entry is always three days
     * ahead.
     */
    val entryDay: LocalDate get() = LocalDate.now(GatewayTestSupport.zone).plusDays(3)

    /**
     * With the fragment as owner and the factory it uses, this returns the view model instance the
     * screen already holds.
     */
    inline fun <reified T : ViewModel> viewModel(screen: Fragment, factory: ViewModelProvider.Factory) =
        ViewModelProvider(screen, factory)[T::class.java]

    /** The app as a signed-in member starts it. */
    fun start(): MainActivity {
        // The user is signed in and the session binding installed before launch, so the app starts
        // as a member.
        AccountTestSupport.signedInUser()
        SessionLifecycleBinding.install()
        return AppStart.launch()
    }

    /** Availability as a member opens it from the Parking tab, entry at 9:00 in three days, exit at 8:00 on [exitDay]. */
    fun availability(exitDay: LocalDate, activity: MainActivity = start()): Pair<MainActivity, ParkingAvailabilityFragment> {
        activity.openTab(R.id.parkingNavigationFragment)
        // The landing page's book button.
        (activity.screen as ParkingLandingFragment).requireView().findViewById<View>(R.id.buttonTwo).performClick()
        waitUntil { activity.screen is ParkingAvailabilityFragment }
        val screen = activity.screen as ParkingAvailabilityFragment
        // Clicks the edit text inside a field's layout, then idles so the picker it opens is
        // showing.
        val open = { field: Int -> screen.requireView().findViewById<View>(field).findViewById<View>(R.id.inputEditText).performClick(); AppStart.idle() }
        // The dates, typed into the date range picker's text input
        open(R.id.inputLayoutButtonOne)
        // single() requires exactly one MaterialDatePicker among the child fragments, the range
        // picker just opened.
        val dates = screen.childFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single().requireDialog()
        // The header toggle switches the picker from the calendar to text input, where the dates
        // can be typed.
        dates.findViewById<View>(MaterialR.id.mtrl_picker_header_toggle).performClick()
        AppStart.idle()
        val typed = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        dates.findViewById<TextInputLayout>(MaterialR.id.mtrl_picker_text_input_range_start).editText!!.setText(entryDay.format(typed))
        dates.findViewById<TextInputLayout>(MaterialR.id.mtrl_picker_text_input_range_end).editText!!.setText(exitDay.format(typed))
        dates.findViewById<View>(MaterialR.id.confirm_button).performClick()
        AppStart.idle()
        // The entry and exit times on their pickers (the minute picker offers :00 and :30)
        for ((field, hour) in listOf(R.id.inputLayoutButtonTwo to 9, R.id.inputLayoutButtonThree to 8)) {
            open(field)
            // The latest dialog is the time picker just opened; setting its time and pressing OK
            // stores it in the field.
            with(ShadowDialog.getLatestDialog() as TimePickerDialog) {
                updateTime(hour, 0)
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            AppStart.idle()
        }
        return activity to screen
    }

    /** The products the search button opens, two days after the entry. */
    fun products(started: MainActivity = start()): Pair<MainActivity, ParkingProductsFragment> {
        // Exit two days after entry gives a stay from 9:00 on the entry day to 8:00 two days
        // later.
        val (activity, screen) = availability(entryDay.plusDays(2), started)
        // The sheet hands its click listener to its button.
        screen.requireView().findViewById<ViewGroup>(R.id.buttonSheet).children.filterIsInstance<LoadingButtonView>().single().performClick()
        waitUntil { activity.screen is ParkingProductsFragment }
        return activity to activity.screen as ParkingProductsFragment
    }

    /** The views of [screen], laid out on a tall phone screen (a list lays out the rows in its bounds). */
    fun views(screen: View): List<View> {
        // An exact 1080 by 6000 measure gives far-down rows a place in the layout, so views can
        // return them.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 6000)
        AppStart.idle()
        return AppStart.views(screen)
    }

    /** Taps the nearest clickable view holding a text that [matches], as [screen] lays it out. */
    fun tap(screen: View, matches: (String) -> Boolean) {
        // First TextView in layout order whose text matches; first() throws if none does.
        val text = views(screen).first { it is TextView && matches(it.text.toString()) }
        // Walks up the parents from the text to the first clickable view, so tapping a label
        // reaches its row; it throws if no ancestor is clickable.
        generateSequence(text) { it.parent as? View }.first { it.isClickable }.performClick()
        AppStart.idle()
    }

    /** The member books the cheapest product (the list's first Book now) and submits the personal details form. */
    fun submitPersonalDetails(started: MainActivity = start()): MainActivity {
        val (activity, list) = products(started)
        // The first Book now button in list order.
        views(list.requireView()).filterIsInstance<LoadingButtonView>().first { it.text == list.getString(R.string.book_now) }.performClick()
        waitUntil { activity.screen is PersonalDetailsFragment }
        val form = ComposeNodes(pumps = true) { activity.screen.requireView() }
        val label = { id: Int -> activity.getString(id) }
        // Each field is found by its label text and typed into in turn.
        for ((field, value) in listOf(
            R.string.personalDetails_FirstName to "Ada", R.string.personalDetails_LastName to "Lovelace",
            R.string.personalDetails_EmailAddress to "ada@example.com", R.string.personalDetails_PhoneNumber to "+17045550123",
            R.string.com_airportparking_create_account_hint_address_line_1 to "1 Airport Rd",
            R.string.com_airportparking_create_account_hint_address_line_2 to "28208", R.string.personalDetails_City to "Charlotte",
            R.string.label_vehicle_make to "ABC1234", R.string.label_vehicle_confirmation to "ABC1234",
        )) form.type(label(field), value)
        // The state field opens the state picker, whose row takes the member back with the state.
        form.click(label(R.string.com_airportparking_create_account_hint_postcode))
        form.awaitUntil { "Alabama" in form.texts() }
        // The scroll target is NC's ordinal in USState, bringing its row into the composed list.
        form.scrollTo("Alabama", USState.NC.ordinal)
        form.awaitUntil { "North Carolina" in form.texts() }
        form.click("North Carolina")
        // The terms text is formatted from the two linked phrases, just as the form shows it.
        val terms = activity.getString(R.string.parking_book_terms_and_conditions, label(R.string.term_apostrophes), label(R.string.privacy_apostrophes))
        form.awaitUntil { terms in form.texts() }
        form.click(terms)
        val details = activity.screen as PersonalDetailsFragment
        // The summary sheet's confirm button submits the details.
        details.requireView().findViewById<View>(R.id.bookingSummarySheet).findViewById<View>(R.id.confirmButton).performClick()
        return activity
    }

    /**
     * Types a new card into the card page the WebView shows and pays: the page's form is posted and its
     * redirect to the app's callback scheme is handed to the WebView's client. The payment stand-in takes
     * the card when [approved]; the member ticks "remember this card" when [remember] and types [number].
     */
    fun payOnTheCardPage(activity: MainActivity, gateway: GatewayServer, approved: Boolean, remember: Boolean = false, number: String = "4111 1111 1111 1111") {
        val screen = (activity.screen as AddCreditCardFragment).requireView()
        val web = screen.findViewById<WebView>(R.id.webView)
        // Waits until the WebView has loaded the card page before paying.
        waitUntil { shadowOf(web).lastLoadedUrl != null }
        // The summary sheet's pay button runs the page's submit script.
        screen.findViewById<View>(R.id.summarySheet).findViewById<View>(R.id.confirmButton).performClick()
        // check throws IllegalStateException if the pay button ran any other script, stopping
        // before card details are typed.
        check(shadowOf(web).lastEvaluatedJavascript == "submitPaymentForm()")
        // Posts the page's form with the card and returns the callback URI the page redirects to.
        val callback = PaymentTestSupport.typeCardIntoPage(shadowOf(web).lastLoadedUrl, number, remember)
        // Only when approved is the callback's token registered as an approved card on the
        // gateway.
        if (approved) gateway.data.approvedCards += ApprovedCard(callback.getQueryParameter("token")!!, "411111XXXXXX1111", "visa")
        // The callback reaches the app by being handed to the WebView's client as a main-frame GET
        // redirect.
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
    fun book(gateway: GatewayServer, remember: Boolean = false): Pair<MainActivity, String> {
        // A new member has no saved card, so the card page screen is expected next.
        val activity = submitPersonalDetails()
        waitUntil { activity.screen is AddCreditCardFragment }
        payOnTheCardPage(activity, gateway, approved = true, remember)
        waitUntil { activity.screen is BookingConfirmationFragment }
        // single() requires exactly one booking on the gateway, and its reference is returned.
        return activity to gateway.data.bookings.single().reference
    }
}
