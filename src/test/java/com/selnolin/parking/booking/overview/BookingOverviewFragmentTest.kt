package com.selnolin.parking.booking.overview

import androidx.lifecycle.ViewModelProvider
import app.di.ComponentTestApplication
import auth.AccountScreen
import com.selnolin.R
import com.selnolin.dalrator.parking.booking.overview.BookingOverviewViewModel
import com.selnolin.dalrator.parking.payment.PaymentTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import resource.Resource

/**
 * J5 My bookings: the overview screen, injected by the app's graph, lists a booking paid on this
 * device (its reference kept in CLT_DATABASE) from the gateway stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ComponentTestApplication::class)
class BookingOverviewFragmentTest {

    private lateinit var app: PaymentTestSupport

    @Before
    fun setUp() {
        app = PaymentTestSupport(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = app.close()

    @Test
    fun aPaidBookingIsListedAsUpcoming() {
        val booking = app.bookPaid()

        val screen = AccountScreen.open(R.id.bookingOverviewFragment)
        val fragment = screen.fragment as BookingOverviewFragment
        // the screen's own view model (the one its composable takes with the fragment's factory)
        val model = ViewModelProvider(fragment, fragment.viewModelFactory)[BookingOverviewViewModel::class.java]
        app.awaitUntil { model.bookingState.value is Resource.Success }
        val bookings = (model.bookingState.value as Resource.Success).data

        assertEquals(booking.reference, bookings.upcomingBookings.single().booking.reference)
        assertTrue(bookings.historyBookings.isEmpty())
    }
}
