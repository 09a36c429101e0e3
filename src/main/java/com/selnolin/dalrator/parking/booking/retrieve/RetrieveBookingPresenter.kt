/*
 * Looks up a guest booking from a reference and email, and closes the screen once the lookup
 * completes. onSubmit runs the lookup on the IO scheduler and shows a loading state around it. On
 * failure, handleError picks a message for the view and logError reports the error, both keyed on
 * whether the email was rejected. Subscriptions live in one container that onDestroy clears.
 */
package com.selnolin.dalrator.parking.booking.retrieve

import com.selnolin.parking.booking.model.BookingType
import com.jalsanix.dap.core.domain.validation.exception.InvalidEmailAddressException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import logging.ErrorReporter
import app.booking.flow.BookingReference
import retrievebooking.BookingNavigator
import retrievebooking.BookingView
import retrievebooking.RetrieveBookingPresenterContract
import threading.subscribeOnIo
import app.ui.helpers.observeOnMainCompletable
import parking.booking.BookingLookupUseCase

class RetrieveBookingPresenter(
    private val view: BookingView,
    private val navigator: BookingNavigator,
    private val addBooking: BookingLookupUseCase
) : RetrieveBookingPresenterContract {

    /**
     * clear disposes every pending lookup but leaves the container reusable, so later submits are
     * still tracked.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.clear()
    }

    override fun onSubmit(reference: String, email: String) {
        // Each submit's lookup is kept until the screen is destroyed.
        // doOnSubscribe and doFinally sit after observeOnMainCompletable, so showLoading and
        // hideLoading run on the main thread.
        addBooking
            .fetchBooking(BookingReference(reference, email), BookingType.GUEST)
            .subscribeOnIo()
            .observeOnMainCompletable()
            .doOnSubscribe { view.showLoading() }
            .doFinally { view.hideLoading() }
            .doOnError(::handleError)
            .subscribeBy(onError = ::logError, onComplete = { navigator.close() })
            .addTo(disposables)
    }

    /**
     * Runs through doOnError before logError, so the view shows its message before the error is
     * reported.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is InvalidEmailAddressException -> view.showInvalidEmailError()
            else -> view.showGenericError()
        }
    }

    /**
     * Rejected emails are reported as warnings and other failures as errors.
     */
    private fun logError(error: Throwable) {
        when (error) {
            is InvalidEmailAddressException -> ErrorReporter.warning(error)
            else -> ErrorReporter.error(error)
        }
    }
}
