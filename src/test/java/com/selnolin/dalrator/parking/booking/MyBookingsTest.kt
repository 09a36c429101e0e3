package com.selnolin.dalrator.parking.booking

import androidx.lifecycle.viewModelScope
import app.booking.detail.BookingDetailUIModel
import app.booking.navigation.BookingNavigator
import app.parking.ui.ProductFactory
import app.user.domain.UserStateObserver
import booking.ui.BookingUIModelMapper
import booking.ui.BookingsUIModel
import bookingdetails.BookingDetailsUIModelMapper
import bookingdetails.BookingDetailsView
import com.selnolin.cltdata.wallet.GoogleWalletRepository
import com.selnolin.dalrator.parking.booking.details.BookingDetailsPresenter
import com.selnolin.dalrator.parking.booking.model.ModificationConfirmationUIModel
import com.selnolin.dalrator.parking.booking.retrieve.RetrieveBookingPresenter
import com.selnolin.dalrator.parking.payment.PaymentTestSupport
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.booking.model.BookingStatus
import com.selnolin.parking.booking.model.Coordinates
import datetime.DateTimeProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import parking.booking.BookingListUseCase
import parking.booking.BookingLookupUseCase
import parking.booking.CreateBookingUseCase
import parking.booking.ModifyBookingUseCase
import resource.Resource
import retrievebooking.BookingView
import validation.EmailValidator
import viewmodels.BookingOverviewViewModelFactory
import java.time.Clock

/**
 * J5: a paid booking is listed in My bookings, opens in its details and is cancelled there; a
 * booking is retrieved by its reference and e-mail into booking_references, and a wrong e-mail
 * is refused.
 */
@RunWith(RobolectricTestRunner::class)
class MyBookingsTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var app: PaymentTestSupport
    private val shown = mutableListOf<String>()
    private var cancelled: ModificationConfirmationUIModel? = null
    private var details: BookingDetailUIModel? = null
    private var closed = false

    @Before
    fun setUp() {
        app = PaymentTestSupport(context)
    }

    @After
    fun tearDown() = app.close()

    /** My bookings as the overview screen reads it. */
    private fun myBookings(): BookingsUIModel {
        val viewModel = BookingOverviewViewModelFactory.newInstance(
            UserStateObserver(app.user), BookingListUseCase(app.bookings, app.user),
            BookingUIModelMapper(app.dateFormatter, ProductFactory()),
        )
        var loaded: BookingsUIModel? = null
        viewModel.viewModelScope.launch {
            loaded = (viewModel.bookingState.first { it is Resource.Success } as Resource.Success).data
        }
        app.awaitUntil { loaded != null }
        return loaded!!
    }

    private fun detailsOf(booking: Booking) = BookingDetailsPresenter(
        object : BookingDetailsView {
            override fun showBookingDetails(booking: BookingDetailUIModel) { details = booking }
            override fun showLoading() = Unit
            override fun hideLoading() = Unit
            override fun showCancelConfirmation() { shown += "confirmCancel" }
            override fun showBookingNotModifiable() { shown += "notModifiable" }
            override fun showBookingAlreadyCancelledError() { shown += "alreadyCancelled" }
            override fun showCancelBookingError() { shown += "cancelError" }
            override fun showDirectionsUnavailable() = Unit
        },
        object : BookingNavigator {
            override fun navigateToPersonalDetails() = Unit
            override fun navigateToCancellationConfirmation(
                cancelledBookingModification: ModificationConfirmationUIModel.CancellationBookingModification,
            ) { cancelled = cancelledBookingModification }
            override fun navigateToParkingAvailability(originalBooking: Booking) = Unit
            override fun openMaps(location: Coordinates) = true
            override fun openUrl(url: String) = Unit
        },
        ModifyBookingUseCase(app.bookings), DateTimeProvider(Clock.systemDefaultZone()),
        CreateBookingUseCase(app.bookings), PaymentTestSupport.NoTracking, booking,
        BookingDetailsUIModelMapper(app.dateFormatter, ProductFactory()), GoogleWalletRepository(context),
    )

    private fun retrieve(reference: String, email: String) = RetrieveBookingPresenter(
        object : BookingView {
            override fun showLoading() = Unit
            override fun hideLoading() = Unit
            override fun showDefaultMessage() = Unit
            override fun showEmptyMessage() = Unit
            override fun showInvalidEmailError() { shown += "invalidEmail" }
            override fun showGenericError() { shown += "notFound" }
        },
        object : retrievebooking.BookingNavigator {
            override fun close() { closed = true }
        },
        BookingLookupUseCase(app.bookings, EmailValidator()),
    ).onSubmit(reference, email)

    @Test
    fun paidBookingIsListedOpensInDetailsAndIsCancelled() {
        val booking = app.bookPaid()

        val listed = myBookings().upcomingBookings.single()
        assertEquals(booking.reference, listed.booking.reference)
        assertEquals(BookingStatus.CONFIRMED, listed.status)

        val presenter = detailsOf(listed.booking)
        presenter.startPresenting()
        app.awaitUntil { details != null }
        assertEquals(booking.reference, details!!.reference)

        presenter.onCancelClicked()
        assertEquals(listOf("confirmCancel"), shown)
        presenter.onCancelConfirmed()
        app.awaitUntil { cancelled != null }
        assertEquals("canceled", app.gateway.data.bookings.single().status)

        // Listed again as cancelled, it can no longer be changed
        val again = myBookings().upcomingBookings.single()
        assertEquals(BookingStatus.CANCELED, again.status)
        detailsOf(again.booking).onCancelClicked()
        assertEquals("notModifiable", shown.last())
    }

    @Test
    fun bookingIsRetrievedByReferenceAndEmailAndAWrongEmailIsRefused() {
        val reference = app.bookPaid(email = "ann@example.com").reference
        // Another device: no reference stored yet
        Thread { app.database.clearAllTables() }.apply { start() }.join()
        assertTrue(app.storedReferences().isEmpty())

        retrieve(reference, "not-an-email")
        app.awaitUntil { "invalidEmail" in shown }
        retrieve(reference, "bob@example.com")
        app.awaitUntil { "notFound" in shown }
        assertTrue(app.storedReferences().isEmpty())

        retrieve(reference, "ann@example.com")
        app.awaitUntil { closed }
        assertEquals(listOf(reference), app.storedReferences())
        assertEquals(reference, myBookings().upcomingBookings.single().booking.reference)
    }
}
