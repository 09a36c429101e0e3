/*
 * Runs the parking extras screen. On each start it subscribes to the ongoing booking and rebuilds
 * the view's list from the provider's extras and the booking's extras. On that same start it tries
 * to preselect extras from the original booking, unless an earlier attempt has finished. Selecting
 * an option saves it, and continuing reads the booking once for tracking before asking which
 * payment step comes next. Closing deselects extras and then closes the navigator. Every call runs
 * on IO, delivers on main and goes into one composite, so after onStop the presenter stays idle
 * until onStart runs again.
 */
package com.selnolin.dalrator.parking.extra

import parking.booking.ObserveOngoingBookingUseCase
import extralist.ExtraListItem
import extralist.NoneTextProvider
import extralist.buildItems
import parking.extras.ExtrasPresenter
import parking.extras.ParkingExtrasNavigator
import parking.extras.ParkingExtrasProvider
import parking.extras.ParkingExtrasTracker
import parking.extras.ParkingExtrasView
import app.booking.flow2.DeselectParkingExtras
import app.booking.flow2.PreselectExtrasFromOriginalBooking
import app.booking.flow2.SelectParkingExtra
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import app.ui.helpers.observeOnMainCompletable
import app.ui.helpers.observeOnMainObservable
import app.ui.helpers.observeOnMainSingle
import app.parking.payment.DetermineNextParkingNavigationAction
import app.payment.state.PaymentSelectionState
import logging.ErrorReporter
import threading.subscribeOnIo

internal class ParkingExtrasPresenter(
    private val view: ParkingExtrasView,
    private val provider: ParkingExtrasProvider,
    private val navigator: ParkingExtrasNavigator,
    private val observeOngoingBooking: ObserveOngoingBookingUseCase,
    private val selectExtra: SelectParkingExtra,
    private val deselectParkingExtras: DeselectParkingExtras,
    private val textProvider: NoneTextProvider,
    private val preselectExtrasFromOriginalBooking: PreselectExtrasFromOriginalBooking,
    private val determineNextParkingNavigationAction: DetermineNextParkingNavigationAction,
    private val tracker: ParkingExtrasTracker
) : ExtrasPresenter {

    private val disposables = CompositeDisposable()

    // Cleared once preselection completes or fails, so later starts skip it
    private var shouldPreselect = true

    override fun onStart() {
        getExtras()
        preselectExtras()
    }

    private fun getNextNavigationAction() {
        disposables.add(
            determineNextParkingNavigationAction().subscribeOnIo()
                .observeOnMainSingle()
                .subscribe({ handleNavigationAction(it) }, ErrorReporter::e)
        )
    }

    /**
     * Each payment state maps to exactly one navigator call: Initial shows loading, card selection
     * passes the cards on, and Dismissed hides loading.
     */
    private fun handleNavigationAction(action: PaymentSelectionState) {
        when (action) {
            PaymentSelectionState.Initial -> navigator.showLoading()
            is PaymentSelectionState.SelectCreditCard -> navigator.showCards(action.cards)
            PaymentSelectionState.Dismissed -> navigator.hideLoading()
        }
    }

    private fun preselectExtras() {
        if (shouldPreselect) {
            // Runs on every start until one preselection completes or fails; either outcome clears
            // the flag, so later starts do not preselect again.
            disposables.add(
                preselectExtrasFromOriginalBooking.bookExtras(provider.extras).subscribeOnIo()
                    .observeOnMainCompletable()
                    .doOnError { e -> shouldPreselect = false }
                    .subscribe({ shouldPreselect = false; ErrorReporter.info("selected extras from original booking") },
                        ErrorReporter::e))
        }
    }

    /**
     * firstOrError takes only the booking value present now, so later booking changes do not track
     * or navigate twice. If the stream ends without a value, the error is reported and nothing
     * navigates.
     */
    override fun onContinueClicked() {
        disposables.add(
            observeOngoingBooking.observeOngoingBooking().firstOrError()
                .map { it.extras }.subscribeOnIo()
                .observeOnMainSingle()
                .subscribeBy(ErrorReporter::e) { extras ->
                    tracker.trackNextTap(extras)
                    // The next payment step is only looked up after the current extras have been
                    // tracked.
                    getNextNavigationAction()
                }
        )
    }

    /**
     * The view is not touched here, so a new selection only appears on screen if it reaches the
     * booking stream that getExtras observes.
     */
    override fun onOptionSelected(option: ExtraListItem.SelectableItem) {
        disposables.add(selectExtra.saveSelection(option.selection).subscribeOnIo()
            .observeOnMainCompletable()
            .subscribe({ ErrorReporter.log("item selected") }, ErrorReporter::e))
    }

    /**
     * Unlike onContinueClicked, this keeps listening, so every booking emission rebuilds the whole
     * list. An error ends the subscription until the next start.
     */
    private fun getExtras() {
        disposables.add(
            observeOngoingBooking.observeOngoingBooking().map {
                provider.extras.buildItems(it.extras, textProvider)
            }.subscribeOnIo()
                .observeOnMainObservable()
                .subscribe(view::onExtrasLoaded, ErrorReporter::e)
        )
    }

    override fun onHeaderInfoClick(header: ExtraListItem.HeaderItem) {
        // Headers without a longer description are ignored rather than opening one.
        header.expandableDescription?.let { navigator.showDescription(it) }
    }

    /**
     * The navigator closes whether deselection succeeds or fails, so a failing deselect cannot
     * keep the screen open.
     */
    override fun onClose() {
        disposables.add(deselectParkingExtras().subscribeOnIo()
            .observeOnMainCompletable()
            .subscribe({
                navigator.close()
            }) { ErrorReporter.e(it); navigator.close() })
    }

    override fun onStop() {
        // Clearing the composite cancels every pending call; it stays usable, so the presenter
        // can subscribe again when it is started again.
        disposables.clear()
    }
}
