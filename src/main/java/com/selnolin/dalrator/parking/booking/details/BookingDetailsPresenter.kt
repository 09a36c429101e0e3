/*
 * Presents the details of one fixed booking and handles the user's actions on it. On start, wallet
 * availability is checked off the main thread, and the details are rendered either way, with the
 * wallet flag false if the check fails. The modify, edit and cancel actions first check whether
 * the booking can still be changed, and show a not-modifiable message if it cannot. Cancelling
 * runs the cancelBooking use case's createBooking call, showing loading around it and mapping
 * failures to messages. Every subscription goes into one composite that stopPresenting clears.
 */
package com.selnolin.dalrator.parking.booking.details

import app.booking.navigation.BookingNavigator
import bookingdetails.BookingDetailsPresenter2
import bookingdetails.BookingDetailsUIModelMapper
import bookingdetails.BookingDetailsView
import parking.booking.CreateBookingUseCase
import parking.booking.ModifyBookingUseCase
import com.selnolin.dalrator.parking.booking.model.ModificationConfirmationUIModel
import com.selnolin.parking.booking.exception.BookingAlreadyCancelledException
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.booking.model.BookingStatus
import datetime.DateTimeProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.rx2.rxSingle
import app.ui.helpers.observeOnMainCompletable
import app.ui.helpers.observeOnMainSingle
import threading.subscribeOnIo
import timber.log.Timber
import tracking.PaymentTracker
import app.state.WalletRepository

class BookingDetailsPresenter(
    private val view: BookingDetailsView,
    private val navigator: BookingNavigator,
    private val startBooking: ModifyBookingUseCase,
    private val dateTimeProvider: DateTimeProvider,
    private val cancelBooking: CreateBookingUseCase,
    private val tracker: PaymentTracker,
    private val booking: Booking,
    private val bookingDetailsUIModelMapper: BookingDetailsUIModelMapper,
    private val walletRepository: WalletRepository,
) : BookingDetailsPresenter2 {

    /**
     * Holds every subscription started here, so stopPresenting can dispose them and late results
     * stop reaching the view.
     */
    private val disposables = CompositeDisposable()

    /**
     * True only when the status is not CANCELED and entry is strictly after now, so with entry at
     * 10:00 and now at 10:00 the booking can no longer be changed.
     */
    private fun isModifiable(candidate: Booking) =
        candidate.status != BookingStatus.CANCELED && candidate.entryDateTime.isAfter(dateTimeProvider.now())

    override fun stopPresenting() {
        // Clearing keeps the composite usable, so the presenter can start again after stopping.
        disposables.clear()
    }

    override fun startPresenting() {
        // isWalletAvailable is a suspend call, so rxSingle bridges it into the Rx chain, and both
        // outcomes end in showBookingDetails.
        rxSingle {
            walletRepository.isWalletAvailable()
        }.subscribeOnIo()
            .observeOnMainSingle()
            .subscribeBy(
                onError = { onPresentingError(this, it) },
                onSuccess = { onPresentingSuccess(this, it) },
            ).addTo(disposables)
    }

    override fun onDirectionsClicked() {
        // Without a location nothing happens; with one, the view is told only when openMaps
        // returns false.
        booking.location?.let {
            if (!navigator.openMaps(it)) {
                view.showDirectionsUnavailable()
            }
        }
    }

    override fun onModifyBookingClicked() {
        if (isModifiable(booking)) {
            navigator.navigateToParkingAvailability(booking)
        } else {
            view.showBookingNotModifiable()
        }
    }

    override fun onEditPersonalDetails() {
        // Same gate as modify. startModification must complete before navigating to personal
        // details, and its errors are only logged.
        if (isModifiable(booking)) {
            startBooking.startModification(booking)
                .subscribeOnIo()
                .observeOnMainCompletable()
                .subscribe(navigator::navigateToPersonalDetails, Timber.Forest::e)
                .addTo(disposables)
        } else {
            view.showBookingNotModifiable()
        }
    }

    override fun onCancelConfirmed() {
        // doOnSubscribe shows loading, doOnError maps the failure to a message before the
        // subscriber logs it, and doOnEvent hides loading after either completion or error. The
        // modifiable check is not repeated here; onCancelClicked makes it before showing
        // confirmation.
        cancelBooking.createBooking(booking)
            .subscribeOnIo()
            .observeOnMainCompletable()
            .doOnSubscribe {
                view.showLoading()
            }.doOnError {
                handleCancelError(it)
            }.doOnEvent {
                view.hideLoading()
            }.subscribeBy(
                onError = Timber.Forest::e,
                onComplete = {
                    tracker.trackBookingCancelled(booking)
                    navigator.navigateToCancellationConfirmation(
                        ModificationConfirmationUIModel.CancellationBookingModification(booking)
                    )
                },
            ).addTo(disposables)
    }

    override fun onAddToWalletClicked() {
        // Without a wallet URL the click does nothing.
        booking.googleWalletUrl?.let {
            navigator.openUrl(it)
        }
    }

    private fun handleCancelError(throwable: Throwable) {
        Timber.e(throwable)
        // BookingAlreadyCancelledException gets its own message; any other error gets the generic
        // cancel error.
        when (throwable) {
            is BookingAlreadyCancelledException -> {
                view.showBookingAlreadyCancelledError()
            }

            else -> {
                view.showCancelBookingError()
            }
        }
    }

    override fun onCancelClicked() {
        if (isModifiable(booking)) {
            // This only asks for confirmation; the cancellation itself runs in onCancelConfirmed.
            view.showCancelConfirmation()
        } else {
            view.showBookingNotModifiable()
        }
    }

    private companion object {
        /**
         * The error is dropped, and the details still show with isWalletAvailable forced to false.
         */
        private fun onPresentingError(presenter: BookingDetailsPresenter, error: Throwable) {
            presenter.view.showBookingDetails(
                presenter.bookingDetailsUIModelMapper.map(
                    booking = presenter.booking,
                    isWalletAvailable = false,
                )
            )
        }

        /**
         * The wallet check result is passed straight through as isWalletAvailable.
         */
        private fun onPresentingSuccess(presenter: BookingDetailsPresenter, response: Boolean) {
            presenter.view.showBookingDetails(
                presenter.bookingDetailsUIModelMapper.map(
                    booking = presenter.booking,
                    isWalletAvailable = response,
                )
            )
        }
    }

}
