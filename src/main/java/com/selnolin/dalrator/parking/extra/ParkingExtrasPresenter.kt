package com.selnolin.dalrator.parking.extra

import parking.booking.ObserveOngoingBookingUseCase
import extralist.ExtraListItem
import extralist.NoneTextProvider
import extraitems.buildItems
import extras.ExtrasPresenter
import extras.ParkingExtrasNavigator
import extras.ParkingExtrasProvider
import extras.ParkingExtrasTracker
import extras.ParkingExtrasView
import extraselection.DeselectParkingExtras
import extraselection.PreselectExtrasFromOriginalBooking
import extraselection.SelectParkingExtra
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import mainthread.observeOnMain
import navigation.DetermineNextParkingNavigationAction
import app.payment.state.PaymentSelectionState
import logging.ErrorReporter
import threading.subscribeOnIo

class ParkingExtrasPresenter(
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

    // Cleared once preselection fails, so later starts skip it
    private var shouldPreselect = true

    override fun start() {
        getExtras()
        preselectExtras()
    }

    private fun getNextNavigationAction() {
        disposables.add(
            determineNextParkingNavigationAction.determine().subscribeOnIo()
                .observeOnMain()
                .subscribe({ handleNavigationAction(it) }, ErrorReporter::e)
        )
    }

    private fun handleNavigationAction(action: PaymentSelectionState) {
        // The three branches cover the navigation states this presenter handles: initial opens
        // booking details, a card choice passes its cards on, dismissed dismisses.
        when (action) {
            PaymentSelectionState.Initial -> navigator.toBookingDetails()
            is PaymentSelectionState.SelectCreditCard -> navigator.selectCreditCard(action.cards)
            PaymentSelectionState.Dismissed -> navigator.dismiss()
        }
    }

    private fun preselectExtras() {
        if (shouldPreselect) {
            // Runs on every start until one preselection fails; a successful run leaves the flag
            // set, so later starts preselect again.
            disposables.add(
                preselectExtrasFromOriginalBooking(provider.getExtras()).subscribeOnIo()
                    .observeOnMain()
                    .doOnError { e -> shouldPreselect = false }
                    .subscribe({ ErrorReporter.info("selected extras from original booking") },
                        ErrorReporter::e))
        }
    }

    override fun onContinueClicked() {
        disposables.add(
            observeOngoingBooking().firstOrError()
                .map { it.extras }.subscribeOnIo()
                .observeOnMain()
                .subscribeBy(ErrorReporter::e) { extras ->
                    tracker.trackSelectedExtras(extras)
                    // Navigation is worked out only after the selected extras are tracked, using
                    // the first booking emitted; an empty stream reports an error and does not
                    // navigate.
                    getNextNavigationAction()
                }
        )
    }

    override fun onOptionSelected(option: ExtraListItem.SelectableItem) {
        disposables.add(selectExtra(option.selection).subscribeOnIo()
            .observeOnMain()
            .subscribe({ ErrorReporter.log("item selected") }, ErrorReporter::e))
    }

    private fun getExtras() {
        disposables.add(
            observeOngoingBooking().map {
                buildItems(
                    provider.getExtras(), it.extras, textProvider
                )
            }.subscribeOnIo()
                .observeOnMain()
                .subscribe(view::showExtras, ErrorReporter::e)
        )
    }

    override fun onHeaderClicked(header: ExtraListItem.HeaderItem) {
        // Headers without a selection are ignored rather than opening a section.
        header.selection?.let { navigator.openSection(it) }
    }

    override fun onClose() {
        disposables.add(deselectParkingExtras().subscribeOnIo()
            .observeOnMain()
            .subscribe({
                // Closes on both success and failure, so the screen is never left open because
                // deselecting extras failed; the failure is only reported.
                navigator.close()
            }) { ErrorReporter.e(it); navigator.close() })
    }

    override fun dispose() {
        // Disposing the composite cancels every pending call; a composite that is already disposed
        // also disposes anything added to it later, so the presenter is not reused after this.
        disposables.dispose()
    }
}
