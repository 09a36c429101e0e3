/*
 * Drives the parking upgrade screen: it shows the ongoing booking's chosen upgrade in the view,
 * saves selection changes through use cases, and decides where to go when the user continues or
 * closes. Each Rx chain does its work on the IO scheduler, delivers results on the main thread,
 * logs errors with Timber and joins one shared CompositeDisposable. onStart must run for the view
 * to see selection updates. Continue loads extras categories first and only falls back to
 * payment-based navigation when there are none.
 */
package com.selnolin.dalrator.parking.upgrade

import app.booking.flow.OngoingBooking
import parking.booking.ObserveOngoingBookingUseCase
import com.selnolin.dalrator.parking.upgrade.model.SelectedParkingUpgradeUIModel
import io.reactivex.rxkotlin.addTo
import extras.GetParkingExtrasUseCase
import com.selnolin.parking.booking.extra.model.ParkingExtrasCategory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import app.ui.helpers.observeOnMainCompletable
import app.ui.helpers.observeOnMainObservable
import app.ui.helpers.observeOnMainSingle
import app.payment.state.PaymentSelectionState
import app.parking.payment.DetermineNextParkingNavigationAction
import parkingupgrade.ParkingUpgradeMapper
import navigator.ParkingNavigator
import parkingupgrade.ParkingUpgradePresenter
import parkingupgrade.ParkingUpgradeView
import timber.log.Timber
import upgradeusecase.DeselectParkingUpgrade
import upgradeusecase.SelectParkingProductUpgrade
import threading.subscribeOnIo

class ParkingProductUpgradePresenter(
    private val view: ParkingUpgradeView,
    private val navigator: ParkingNavigator,
    private val selectParkingProductUpgrade: SelectParkingProductUpgrade,
    private val observeOngoingBooking: ObserveOngoingBookingUseCase,
    private val getParkingExtras: GetParkingExtrasUseCase,
    private val deselectParkingUpgrade: DeselectParkingUpgrade,
    private val determineNextParkingNavigationAction: DetermineNextParkingNavigationAction,
    private val mapper: ParkingUpgradeMapper
) : ParkingUpgradePresenter {

    /**
     * Holds every subscription this presenter starts; once onDestroy disposes it, anything added
     * later is disposed at once.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.dispose()
    }

    override fun onStart() {
        // Each booking the stream emits updates the view until the subscription is disposed.
        observeSelectedUpgrade()
    }

    override fun onUpgradeSelected(upgrade: SelectedParkingUpgradeUIModel) {
        // Only saves the choice and logs it; the view picks up the new selection through
        // observeSelectedUpgrade's booking emissions, not from here.
        selectParkingProductUpgrade
            .invoke(upgrade.model)
            .subscribeOnIo()
            .observeOnMainCompletable()
            .subscribeBy(
                onError = Timber.Forest::e,
                onComplete = { Timber.d("parking upgrade selected") }
            )
            .addTo(disposables)
    }

    override fun onContinueClicked() {
        getParkingExtras.execute()
            .subscribeOnIo()
            .observeOnMainSingle()
            .doOnSubscribe { view.showLoading() }
            .doOnError { view.showError() }
            .doOnEvent { _, _ -> view.hideLoading() }
            .subscribeBy(
                onError = Timber.Forest::e,
                onSuccess = { handleUpgradeList(it) }
            )
            .addTo(disposables)
    }

    override fun onUpgradeDeselected() {
        // Clears the selection by passing null to the same use case used for selecting, instead of
        // calling deselectParkingUpgrade.
        selectParkingProductUpgrade
            .invoke(null)
            .subscribeOnIo()
            .observeOnMainCompletable()
            .subscribeBy(
                onError = Timber.Forest::e,
                onComplete = { Timber.d("parking upgrade deselected") }
            )
            .addTo(disposables)
    }

    override fun onClose() {
        deselectParkingUpgrade()
            .subscribeOnIo()
            .observeOnMainCompletable()
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    navigator.close()
                },
                onComplete = navigator::close
            )
            .addTo(disposables)
    }

    private fun observeSelectedUpgrade() {
        observeOngoingBooking.observeOngoingBooking()
            .subscribeOnIo()
            .observeOnMainObservable()
            .subscribeBy(
                onError = Timber.Forest::e,
                onNext = { handleSelectedUpgrade(it) }
            )
            .addTo(disposables)
    }

    private fun handleSelectedUpgrade(booking: OngoingBooking) {
        // A booking without an upgrade sends null, so the mapper only ever receives a non-null
        // upgrade.
        view.showSelectedUpgrade(booking.upgrade?.let { mapper.map(it) })
    }

    private fun handleUpgradeList(list: List<ParkingExtrasCategory>) {
        // An empty category list means there are no extras to offer, so the flow moves on to the
        // payment-based next step.
        if (list.isEmpty()) {
            navigateToNextStep()
        } else {
            navigator.openExtras(list)
        }
    }

    private fun navigateToNextStep() {
        determineNextParkingNavigationAction()
            .subscribeOnIo()
            .observeOnMainSingle()
            .subscribeBy(
                onError = Timber.Forest::e,
                onSuccess = { handleNavigationAction(it) }
            )
            .addTo(disposables)
    }

    private fun handleNavigationAction(state: PaymentSelectionState) {
        // Dismissed opens personal details, Initial opens the loading screen, and SelectCreditCard
        // opens card selection with the cards it carries.
        when (state) {
            PaymentSelectionState.Dismissed -> {
                navigator.openPersonalDetails()
            }

            PaymentSelectionState.Initial -> {
                navigator.openLoading()
            }

            is PaymentSelectionState.SelectCreditCard -> {
                navigator.openSelectCreditCard(state.cards)
            }
        }
    }
}
