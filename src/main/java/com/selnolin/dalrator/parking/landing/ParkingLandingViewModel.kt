/*
 * Builds the parking landing screen state from two sources: a content page fetched by a fixed id,
 * and the user's bookings. Each source is exposed as a StateFlow backed by a private
 * MutableStateFlow. Nothing loads until a public property is first read; its lazy delegate then
 * calls a create function, which launches the collecting coroutine in viewModelScope and returns a
 * read-only view. Bookings are fetched again on each login state emission and on explicit refresh.
 * User actions become calls on a BookingActionListener, sent through an event channel that the
 * screen reads via eventSource.
 */
package com.selnolin.dalrator.parking.landing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.user.domain.IsLoggedInUseCase
import app.user.domain.UserStateObserver
import booking.ui.BookingActionListener
import booking.ui.BookingUIModel
import booking.ui.BookingUIModelMapper
import com.selnolin.dalrator.genericcontent.model.GenericContentPageId
import com.selnolin.parking.booking.model.BookingStatus
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import com.jalsanix.utility.utils.android.extensions.launchWithErrorHandler
import com.jalsanix.utility.utils.extensions.launchCatching
import content.page.PageSource
import app.content.section.GenericContentPage
import app.tracking.ZonedDateTimeChecker
import events.EventChannel
import events.EventSource
import app.di.factories.LiveParkingAvailabilityFlag
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.reactive.asFlow
import parking.booking.BookingListUseCase
import resource.Resource
import resource.setError
import resource.setLoading
import resource.setSuccess
import sections.filterSections
import timber.log.Timber

class ParkingLandingViewModel(
    private val getGenericContentPage: PageSource,
    private val retrieveBookings: BookingListUseCase,
    private val observeLoginState: UserStateObserver,
    private val isLoggedIn: IsLoggedInUseCase,
    private val mapper: BookingUIModelMapper,
    private val isLiveParkingAvailabilityEnabled: LiveParkingAvailabilityFlag,
) : ViewModel() {

    companion object {

        /**
         * The id passed to the page source to choose which content page to load.
         */
        private const val PARKING_LANDING_PAGE_CONTENT_ID = "app-parking-landing-page"
    }

    private val disposables: CompositeDisposable = CompositeDisposable()
    private val events = EventChannel<BookingActionListener>()
    val eventSource: EventSource<BookingActionListener>
        get() = events

    /**
     * Starts as null, so the screen has no content until the first page arrives. It keeps the last
     * page if loading later fails, because errors are only logged.
     */
    private val genericContentPageState = MutableStateFlow<GenericContentPage?>(value = null)

    // Loading of the page content starts on first access.
    private val genericContentPageFlow: StateFlow<GenericContentPage?> by lazy {
        createGenericContentPageFlow()
    }
    /**
     * Starts as Loading, so a collector sees a loading state before the first fetch finishes.
     */
    private val bookingsState = MutableStateFlow<Resource<ImmutableList<BookingUIModel>, Throwable>>(value = Resource.Loading)

    // Observing the bookings starts on first access.
    private val yourBookingsFlow: StateFlow<Resource<ImmutableList<BookingUIModel>, Throwable>> by lazy {
        createYourBookingsFlow()
    }

    /**
     * Each emission of the user state starts a fresh fetch, so a login or logout reloads the list;
     * the emitted values themselves are ignored. An error from the flow is logged and ends the
     * observation.
     */
    private fun observeBookings() {
        viewModelScope.launchCatching(onError = Timber.Forest::e) {
            observeLoginState.observeUserState()
                .onEach { retrieveYourBookings() }
                .collect()
        }
    }

    private fun retrieveYourBookings() {
        viewModelScope.launchWithErrorHandler(errorHandler = ::onRetrieveBookingsFailed) {
            // Set before every fetch, so a refresh shows loading again even after an earlier
            // success or error.
            bookingsState.setLoading()

            // Keeps only confirmed bookings whose exit time is still in the future, sorts them by
            // entry time with the earliest first, then maps them to UI models. Example: confirmed,
            // unfinished bookings entering at 10:00 and 09:00 come out as [09:00, 10:00]; a
            // cancelled booking, or one whose exit has passed, is dropped.
            val bookings = retrieveBookings.getBookings()
                ?.filter {
                    ZonedDateTimeChecker.isInFuture(it.exitDateTime) && it.status == BookingStatus.CONFIRMED
                }
                ?.sortedBy { it.entryDateTime }
                ?.map(mapper::toUiModel)

            // A null result from the use case becomes an empty list, so the success state never
            // holds null.
            val result = bookings
                ?.toPersistentList()
                ?: persistentListOf<BookingUIModel>()

            bookingsState.setSuccess(result)
        }
    }

    /**
     * Used for any exception thrown while fetching or mapping; storing the error lets the screen
     * leave the loading state.
     */
    private fun onRetrieveBookingsFailed(throwable: Throwable) {
        Timber.e(throwable, "Error retrieving bookings")
        bookingsState.setError(throwable)
    }

    // Shows the live parking availability section only when that feature is enabled.
    private suspend fun filterEnabledSections(genericContentPage: GenericContentPage): GenericContentPage =
        genericContentPage.copy(
            sections = filterSections(
                sections = genericContentPage.sections,
                sectionId = GenericContentPageId.LiveParkingAvailabilityPage.id,
                shouldShow = isLiveParkingAvailabilityEnabled(),
            ),
        )

    private fun getGenericContentInformation() {
        viewModelScope.launchCatching(onError = Timber.Forest::e) {
            // Converts the reactive publisher to a flow and filters each emitted page before
            // storing it. collectLatest cancels filtering of an older page once a newer one
            // arrives.
            val content = getGenericContentPage.getPage(PARKING_LANDING_PAGE_CONTENT_ID)
                .asFlow()
                .map(::filterEnabledSections)
            content.collectLatest { genericContentPageState.value = it }
        }
    }

    /**
     * Launches collection before returning, so content starts loading as soon as the lazy property
     * is first read; the lazy delegate ensures this runs once.
     */
    private fun createGenericContentPageFlow(): StateFlow<GenericContentPage?> {
        getGenericContentInformation()
        return genericContentPageState.asStateFlow()
    }

    /**
     * Same pattern as the content flow: the first bookings fetch happens when the login observer
     * emits.
     */
    private fun createYourBookingsFlow(): StateFlow<Resource<ImmutableList<BookingUIModel>, Throwable>> {
        observeBookings()
        return bookingsState.asStateFlow()
    }

    /**
     * Reading this for the first time starts the bookings observation.
     */
    val yourBookings: StateFlow<Resource<ImmutableList<BookingUIModel>, Throwable>>
        get() = yourBookingsFlow

    val genericContentPage: StateFlow<GenericContentPage?>
        get() = genericContentPageFlow

    fun refreshLoginState() {
        if (isLoggedIn.isLoggedIn()) {
            events.dispatchEvent(BookingActionListener::onBackPressed)
        } else {
            events.dispatchEvent(BookingActionListener::onShowHistory)
        }
    }

    fun onBookingClicked(booking: BookingUIModel) {
        // The listener receives the underlying booking rather than the UI model.
        events.dispatchEvent { onBookingClicked(booking.booking) }
    }

    fun onRetryClicked() {
        events.dispatchEvent(BookingActionListener::onScanClicked)
    }

    fun onGenericContentLinkClicked(genericContentLink: GenericContentLink) {
        events.dispatchEvent { onContentLinkClicked(genericContentLink) }
    }

    /**
     * Starts another fetch outside the login observer; it also sets the state to loading first.
     */
    fun refreshYourBookings() {
        retrieveYourBookings()
    }

    fun onActionClicked() {
        events.dispatchEvent(BookingActionListener::onRefresh)
    }

    /**
     * Coroutines in viewModelScope are cancelled by the ViewModel itself when it is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
