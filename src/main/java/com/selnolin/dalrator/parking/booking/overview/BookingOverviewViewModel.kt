/*
 * Loads bookings whenever the user state emits, splits them by exit time into upcoming and past
 * lists, and publishes the result as a Resource state flow, while screen taps are forwarded as
 * one-off actions. Reading bookingState the first time starts the user-state collection. Each
 * emission or refreshBookings call then launches a fresh fetch that sets loading, then success or
 * error. The collection and every fetch run in viewModelScope, so they stop when the ViewModel is
 * cleared.
 */
package com.selnolin.dalrator.parking.booking.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import parking.booking.BookingListUseCase
import com.jalsanix.utility.utils.android.extensions.launchSafely
import com.jalsanix.utility.utils.extensions.launchCatching
import io.reactivex.disposables.CompositeDisposable
import events.EventFlow
import events.EventChannel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import resource.Resource
import resource.setError
import resource.setLoading
import resource.setSuccess
import logging.ErrorReporter
import app.user.domain.UserStateObserver
import app.tracking.ZonedDateTimeChecker
import booking.ui.BookingUIModel
import booking.ui.BookingUIModelMapper
import booking.ui.BookingsUIModel

class BookingOverviewViewModel internal constructor(
    private val observeLoginState: UserStateObserver,
    private val retrieveBookings: BookingListUseCase,
    private val mapper: BookingUIModelMapper
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Navigation requests go through this channel rather than resultState, so the booking state
     * never carries them.
     */
    private val events: EventChannel<BookingOverviewActions> = EventChannel()
    val actions: EventFlow<BookingOverviewActions> = events.asFlow()

    /**
     * Backing state starts as Idle until the first fetch calls setLoading, and only this class
     * writes to it.
     */
    private val resultState: MutableStateFlow<Resource<BookingsUIModel, Throwable>> = MutableStateFlow(Resource.Idle)

    /**
     * The lazy delegate runs once, so repeated reads share a single user-state collection instead
     * of starting new ones.
     */
    val bookingState: StateFlow<Resource<BookingsUIModel, Throwable>> by lazy {
        // Starts observing bookings on first access only
        observeBookings()
        resultState.asStateFlow()
    }

    fun openBookingDetails(booking: BookingUIModel) {
        // Sends the wrapped domain booking, not the UI model, with the details action.
        events.send(BookingOverviewActions.ActionToBookingDetails(booking.booking))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun refreshBookings() {
        retrieveYourBookings()
    }

    fun onNewBookingClicked() {
        events.send(BookingOverviewActions.ActionFactory)
    }

    private fun observeBookings() {
        // Failures of the user-state stream go to onRetrieveBookingsFailed; every emission
        // launches its own fetch, so closely spaced emissions can leave fetches running at the
        // same time.
        viewModelScope.launchCatching(::onRetrieveBookingsFailed) {
            observeLoginState.observeUserState().onEach { retrieveYourBookings() }.collect()
        }
    }

    private fun onRetrieveBookingsFailed(t: Throwable) {
        ErrorReporter.logError(t, "Something went wrong while retrieving bookings")
        // The error replaces any loading or success value, so the screen shows whichever fetch
        // failed most recently.
        resultState.setError(t)
    }

    private fun retrieveYourBookings() {
        // Set loading body
        viewModelScope.launchSafely(::onRetrieveBookingsFailed) {
            resultState.setLoading()

            // A null result is treated as an empty list, which yields success with two empty lists
            // rather than an error.
            val bookings = retrieveBookings.getBookings() ?: persistentListOf()

            // Upcoming bookings have an exit still in the future and are ordered by entry time
            // ascending, so entries at 09:00 and 08:00 list 08:00 first.
            val bookingUiModelsInTheFuture = bookings
                .filter { ZonedDateTimeChecker.isInFuture(it.exitDateTime) }
                .sortedWith(BookingStartComparator())
                .map { booking -> mapper.toUiModel(booking) }

            // Past bookings have an exit that has already passed and are ordered by exit time with
            // the newest first.
            val bookingUiModelsInThePast = bookings
                .filter { ZonedDateTimeChecker.isInPast(it.exitDateTime) }
                .sortedWith(BookingStatusDescComparator())
                .map { booking -> mapper.toUiModel(booking) }

            // The past list is the first argument and the upcoming list the second.
            resultState.setSuccess(
                BookingsUIModel(
                    bookingUiModelsInThePast.toImmutableList(),
                    bookingUiModelsInTheFuture.toImmutableList()
                )
            )
        }
    }
}
