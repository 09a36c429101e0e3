package com.selnolin.parking.booking.overview

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import resource.Resource
import java.time.Duration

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
        // the card on screen shows its reference (Compose lays the list out in the view's bounds)
        val deadline = System.currentTimeMillis() + 20_000
        while (booking.reference !in texts(screen.view)) {
            check(System.currentTimeMillis() < deadline) { "not shown: " + texts(screen.view) }
            screen.view.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
            )
            screen.view.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The texts the composition shows. */
    private fun texts(view: View): List<String> {
        val root = (view as ViewGroup).getChildAt(0) as RootForTest
        fun collect(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::collect)
        return collect(root.semanticsOwner.unmergedRootSemanticsNode)
    }
}
