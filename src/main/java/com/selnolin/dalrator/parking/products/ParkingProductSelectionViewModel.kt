/*
 * Drives the parking product list: product UI models live in a state flow seeded from the
 * arguments, and a selection runs one Rx chain that stores the product, tracks the ongoing
 * booking, then picks the next screen from upgrades, else extras, else the payment navigation
 * state. While the chain runs, the chosen item shows loading and the others cannot be booked.
 * Either outcome restores the idle state; success posts to results, while failure sends Empty on
 * actions. All subscriptions are released in onCleared.
 */
package com.selnolin.dalrator.parking.products

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay
import events.SingleLiveEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.booking.flow.OngoingBooking
import app.ui.helpers.observeOnMainSingle
import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel
import com.selnolin.parking.booking.model.ParkingProduct
import io.reactivex.rxkotlin.addTo
import com.jalsanix.dap.core.domain.extension.singleListToFlowable
import com.jalsanix.utility.utils.android.extensions.bindUIState
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import io.reactivex.rxkotlin.subscribeBy
import app.parking.tracking.ParkingAnalyticsTracker
import selection.ParkingProductArgs
import app.parking.ui2.ParkingProductListAction
import app.parking.ui2.ParkingViewEvent
import app.parking.payment.DetermineNextParkingNavigationAction
import app.payment.state.PaymentSelectionState
import parking.booking.ObserveOngoingBookingUseCase
import parking.booking.ParkingProductUseCase
import logging.ErrorReporter
import mapping.ParkingProductMapper
import extras.GetParkingExtrasUseCase
import upgrades.GetParkingProductUpgradesUseCase

class ParkingProductSelectionViewModel(
    private val observeOngoingBooking: ObserveOngoingBookingUseCase,
    private val selectParkingProduct: ParkingProductUseCase,
    private val getParkingProductUpgrades: GetParkingProductUpgradesUseCase,
    private val getParkingExtras: GetParkingExtrasUseCase,
    private val determineNextParkingNavigationAction: DetermineNextParkingNavigationAction,
    private val mapper: ParkingProductMapper,
    private val tracker: ParkingAnalyticsTracker,
    private val args: ParkingProductArgs,
) : ViewModel() {

    /**
     * Holds every selection chain so onCleared can stop any still in flight.
     */
    private val disposables = CompositeDisposable()

    private val _productActions: PublishRelay<ParkingViewEvent> =
        PublishRelay.create()
    /**
     * Read-only view of the relay; onLoadError is its only sender.
     */
    val actions: Observable<ParkingViewEvent> = _productActions.hide()

    private val _uiState = MutableLiveData(UIState.NORMAL)
    val uiState: LiveData<UIState> = _uiState

    /**
     * Seeded once from args.products; later changes go through update so each emission is a new
     * immutable list.
     */
    private val _products: MutableStateFlow<ImmutableList<ParkingProductUIModel>> by lazy {
        MutableStateFlow(args.products.toImmutableList())
    }
    val productsFlow: StateFlow<ImmutableList<ParkingProductUIModel>> by lazy {
        _products.asStateFlow()
    }

    /**
     * Carries the final navigation action, set only in onResultLoaded.
     */
    private val _result = SingleLiveEvent<ParkingProductListAction>()
    val results: LiveData<ParkingProductListAction> = _result

    fun selectProduct(parkingProduct: ParkingProductUIModel) {
        // If the upgrades Maybe completes empty, extras are tried, and if that is empty too the
        // Single from mapBookingResult supplies the action, so the chain always ends in exactly
        // one success or error.
        selectParkingProduct
            .selectProduct(parkingProduct.model)
            .andThen(observeOngoingBookingSelection())
            .andThen(checkParkingUpgrades(args.products.map { it.model }))
            .switchIfEmpty(checkParkingExtras())
            .switchIfEmpty(mapBookingResult())
            .observeOnMainSingle()
            .doOnSubscribe { setProductLoading(parkingProduct) }
            .bindUIState(_uiState)
            .subscribeBy(onError = ::onLoadError, onSuccess = ::onResultLoaded)
            .addTo(disposables)

        // Runs right after subscribing, whatever the chain's outcome.
        tracker.trackProductSelection(parkingProduct)
    }

    /**
     * Only the item with a matching id changes; the others keep their current state.
     */
    fun setProductExpanded(product: ParkingProductUIModel, expanded: Boolean) {
        _products.update { products ->
            products
                .map { listItem ->
                    if (listItem.id == product.id) {
                        listItem.copy(isMoreInfoExpanded = expanded)
                    } else {
                        listItem
                    }
                }
                .toImmutableList()
        }
    }

    private fun setProductLoading(parkingProduct: ParkingProductUIModel) {
        _products.update { products -> products.applyLoadingState(parkingProduct.id) }
    }

    private fun onLoadError(throwable: Throwable) {
        // Emits Empty first, then clears loading so every item is bookable again according to its
        // availability.
        _productActions.accept(ParkingViewEvent.Empty)
        ErrorReporter.report(throwable)
        _products.update { products -> products.applyLoadingState(loadingId = null) }
    }

    private fun onResultLoaded(result: ParkingProductListAction) {
        // Clears loading before publishing, so the list is idle when the next screen is chosen.
        _products.update { products -> products.applyLoadingState(loadingId = null) }
        _result.value = result
    }

    /**
     * Marks the product with [loadingId] as loading and disables booking for the others;
     * a null id restores the idle state of every product.
     */
    private fun ImmutableList<ParkingProductUIModel>.applyLoadingState(loadingId: Int?) =
        map { listItem ->
            when (loadingId) {
                // Restores each item: for example an item with available false stays disabled,
                // while one that was disabled only because another item was loading becomes
                // enabled again.
                null -> listItem.copy(
                    isBookNowEnabled = listItem.available,
                    isBookNowLoading = false,
                )
                // Matches when loadingId equals this item's id; with ids 1, 2, 3 and loadingId 2,
                // item 2 loads while items 1 and 3 get booking disabled.
                listItem.id -> listItem.copy(isBookNowLoading = true)
                else -> listItem.copy(isBookNowEnabled = false)
            }
        }.toImmutableList()

    private fun observeOngoingBookingSelection(): Completable {
        return observeOngoingBooking
            .observeOngoingBooking()
            .firstOrError()
            .flatMapCompletable(::trackSelection)
    }

    private fun trackSelection(ongoingBooking: OngoingBooking): Completable {
        return Completable.fromAction { trackEvent(ongoingBooking) }
    }

    private fun trackEvent(ongoingBooking: OngoingBooking) {
        tracker.trackBooking(ongoingBooking)
    }

    private fun mapBookingResult(): Single<ParkingProductListAction> {
        return determineNextParkingNavigationAction()
            .map(::toResult)
    }

    /**
     * Dismissed leads to personal details, Initial to a return, and SelectCreditCard to the card
     * list carrying its cards.
     */
    private fun toResult(state: PaymentSelectionState): ParkingProductListAction {
        return when (state) {
            is PaymentSelectionState.Dismissed -> ParkingProductListAction.PersonalDetailsAction
            is PaymentSelectionState.Initial -> ParkingProductListAction.ReturnAction
            is PaymentSelectionState.SelectCreditCard -> {
                ParkingProductListAction.CreditCardsAction(state.cards)
            }
        }
    }

    /**
     * Yields an ExtrasAction for whatever the extras call emits; if nothing is emitted the chain
     * falls through to mapBookingResult.
     */
    private fun checkParkingExtras(): Maybe<ParkingProductListAction> {
        return getParkingExtras
            .execute()
            .singleListToFlowable()
            .map { extras -> ParkingProductListAction.ExtrasAction(extras) }
    }

    private fun checkParkingUpgrades(
        products: List<ParkingProduct>,
    ): Maybe<ParkingProductListAction> {
        return getParkingProductUpgrades
            .execute()
            .singleListToFlowable()
            .map { upgrades ->
                val merged = mapper.mergeUpgrades(upgrades, products)
                ParkingProductListAction.UpgradeAction(merged)
            }
    }

    override fun onCleared() {
        // Disposing before super stops pending callbacks from updating state after the ViewModel
        // is cleared.
        disposables.dispose()
        super.onCleared()
    }
}
