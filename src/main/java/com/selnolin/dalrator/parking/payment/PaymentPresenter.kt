/*
 * Presents the payment screen. Each action reads the ongoing booking once from the observe use
 * case. Depending on what it finds, it either asks the view to confirm an amendment or pays
 * through PayForBookingUseCase and routes the result to the navigator. Every subscription goes
 * into one CompositeDisposable that dispose clears. Failed booking reads are only logged, while
 * payment failures are mapped to specific view error messages.
 */
package com.selnolin.dalrator.parking.payment

import app.booking.flow.MakeBookingResult
import app.booking.flow.OngoingBooking

import threading.subscribeOnIo

import app.ui.helpers.observeOnMainSingle

import parking.booking.ObserveOngoingBookingUseCase
import parking.booking.PayForBookingUseCase

import io.reactivex.disposables.CompositeDisposable

import com.selnolin.dalrator.parking.booking.model.ModificationConfirmationUIModel
import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel
import com.selnolin.parking.booking.exception.BookingAlreadyAmendedException
import com.selnolin.parking.booking.exception.DuplicateBookingException
import com.selnolin.parking.booking.exception.InvalidTotalAmountException
import com.selnolin.parking.booking.exception.PaymentErrorException
import com.selnolin.parking.booking.exception.ProductNotAvailableException
import com.selnolin.parking.booking.exception.QuoteExpiredException
import com.selnolin.parking.payment.model.CreditCard

import parking.payment.callbacks.PaymentContract
import parking.payment.callbacks.PaymentNavigator
import parking.payment.callbacks.PaymentView

import io.reactivex.rxkotlin.addTo

import tracking.PaymentTracker

import timber.log.Timber

import io.reactivex.rxkotlin.subscribeBy

class PaymentPresenter(
        private val view: PaymentView,
        private val navigator: PaymentNavigator,
        private val makeBooking: PayForBookingUseCase,
        private val observeOngoingBooking: ObserveOngoingBookingUseCase,
        private val tracker: PaymentTracker
) : PaymentContract {

    /**
     * Collects every subscription this presenter starts so that dispose can cancel them together.
     * Because clear is used rather than dispose, the container stays usable afterwards.
     */
    private val disposables = CompositeDisposable()


    /**
     * Cancels all pending booking reads and payment calls, so no view or navigator callback
     * arrives after this; the screen's next start pays again.
     */
    override fun dispose() {
        disposables.clear()
    }

    /**
     * Starts a one-off booking read for tracking and enables the pay button at once, without
     * waiting for that read to finish.
     */
    override fun showPaymentForm() {
        trackSelectedItems()
        view.enablePaymentButton()
    }

    /**
     * Reads the ongoing booking once and hands its original booking to the navigator to restart
     * the modification. If the read fails or the stream is empty, the error is only logged and the
     * view is not told.
     */
    override fun retrySession() {
        observeOngoingBooking
            .observeOngoingBooking()
            .firstOrError()
            .subscribeOnIo()
            .observeOnMainSingle()
            .subscribe(
                { navigator.onModificationStarted(it.originalBooking) },
                {
                    Timber.e(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * Unwraps the card from the UI model and follows the same path as submit.
     */
    override fun submitCardModel(card: CreditCardUIModel, save: Boolean) {
        submit(card.model, save)
    }

    /**
     * firstOrError takes the booking's current value once. If the stream completes without a
     * value, onError logs the error and nothing is shown to the user.
     */
    override fun submit(card: CreditCard, save: Boolean) {
        observeOngoingBooking
            .observeOngoingBooking()
            .firstOrError()
            .subscribeOnIo()
            .observeOnMainSingle()
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onSuccess = { booking ->
                    // if it's an amendment, pass along the ongoing card and save
                    if (booking.hasOriginalBooking) {
                        view.showAmendmentConfirmation(card, booking, save)
                    } else {
                        makeBooking(card, booking, save)
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Pays with a booking the caller already holds, so no second read of the ongoing booking is
     * made.
     */
    override fun createBooking(card: CreditCard, ongoingBooking: OngoingBooking, save: Boolean) {
        makeBooking(card, ongoingBooking, save)
    }

    /**
     * Uses the same one-off read as retrySession. A read error is only logged and does not stop
     * the form from showing.
     */
    private fun trackSelectedItems() {
        observeOngoingBooking
            .observeOngoingBooking()
            .firstOrError()
            .subscribeOnIo()
            .observeOnMainSingle()
            .subscribe(
                {
                    tracker.trackSelectedItem(it)
                },
                {
                    Timber.e(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * Logs the error first, then picks the view message by exception type. Any type not listed
     * here shows the generic error.
     */
    private fun handleBookingError(throwable: Throwable) {
        Timber.e(throwable)
        when (throwable) {
            is PaymentErrorException -> view.showPaymentError()
            is BookingAlreadyAmendedException -> view.showBookingAlreadyAmendedError()
            is ProductNotAvailableException -> view.showProductNotAvailableError()
            is QuoteExpiredException -> view.showQuoteExpiredError()
            is InvalidTotalAmountException -> view.showInvalidTotalAmountError()
            is DuplicateBookingException -> view.showDuplicateBookingError()
            else -> view.showGenericError()
        }
    }

    /**
     * Payment tracking happens before the request, so an attempt is recorded even if it later
     * fails. The booking argument is used only for tracking and for routing the result, since
     * payForBooking receives just the card and save.
     */
    private fun makeBooking(card: CreditCard, ongoingBooking: OngoingBooking, save: Boolean) {
        tracker.trackPayment(ongoingBooking, card)
        makeBooking
            .payForBooking(card, save)
            .subscribeOnIo()
            .observeOnMainSingle()
            .doOnSubscribe { view.showLoading(); view.disablePaymentButton() }
            .doOnEvent { _, _ ->
                view.hideLoading()
                view.enablePaymentButton()
            }
            .subscribeBy(
                onSuccess = { result ->
                    navigateAfterBooking(result, ongoingBooking)
                },
                onError = {
                    handleBookingError(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * For example, a result with originalBooking set goes to onModificationConfirmed together with
     * the created booking. A result whose originalBooking is null goes to onBookingSelected with
     * only the created booking.
     */
    private fun navigateAfterBooking(result: MakeBookingResult, ongoingBooking: OngoingBooking) {
        tracker.trackBookingResult(ongoingBooking, result)
        // an amendment shows the modification confirmation, a new booking the booking confirmation
        result.originalBooking?.let {
            navigator.onModificationConfirmed(
                ModificationConfirmationUIModel.BookingModification(
                    it,
                    result.createdBooking
                )
            )
        } ?: navigator.onBookingSelected(result.createdBooking)
    }
}
