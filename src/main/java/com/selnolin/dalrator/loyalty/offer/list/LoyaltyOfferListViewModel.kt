/*
 * Loads the user's loyalty offers into a Resource state flow and turns offer taps into promo-code
 * requests. Loading starts on the first read of offersFlow and again on onStart and onRetry. A
 * logged-out user gets a Success with null offers. Per-offer loading flags and the redeem-error
 * flag are written only into a Success state, so they are dropped while the state is Idle, Loading
 * or Error. Promo codes go out on the navigation channel, while login and overview requests go out
 * on the events channel.
 */
package com.selnolin.dalrator.loyalty.offer.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.user.domain.IsLoggedInUseCase
import app.user.domain.LoyaltyPromoCodeUseCase
import app.user.domain.RetrieveUserUseCase
import events.EventChannel
import events.EventFlow
import logging.ErrorReporter
import resource.Resource
import resource.setError
import resource.setLoading
import resource.setSuccess
import com.jalsanix.utility.utils.android.extensions.launchSafely
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import loyalty.LoyaltyOfferListUIModel
import loyalty.LoyaltyOfferUIModel

class LoyaltyOfferListViewModel(
    private val isLoggedIn: IsLoggedInUseCase,
    private val retrieveUser: RetrieveUserUseCase,
    private val generatePromoCode: LoyaltyPromoCodeUseCase,
) : ViewModel() {
    private val _eventsFlow: EventChannel<OfferListEvent> = EventChannel()
    val eventsFlow: EventFlow<OfferListEvent> = _eventsFlow.asFlow()

    private val _navigationEventsFlow: EventChannel<LoyaltyOfferListNavigation> = EventChannel()
    val navigationEventsFlow = _navigationEventsFlow.asFlow()

    /**
     * Starts Idle; each retrieveOffers call moves it to Loading and then to Success or Error.
     */
    private val _offers = MutableStateFlow<Resource<LoyaltyOfferListUIModel, Throwable>>(Resource.Idle)

    // Offers are loaded the first time the flow is accessed.
    val offersFlow: StateFlow<Resource<LoyaltyOfferListUIModel, Throwable>> by lazy {
        // The load is launched as a side effect of the first read; later reads reuse the cached
        // flow and do not reload.
        retrieveOffers()
        _offers.asStateFlow()
    }

    private fun retrieveOffers() {
        viewModelScope.launchSafely(::handleRetrieveUserError) {
            _offers.setLoading()
            // A logged-out user yields Success with offers = null rather than an Error.
            if (!isLoggedIn.isLoggedIn()) {
                _offers.setSuccess(LoyaltyOfferListUIModel(
                    offers = null,
                ))
                return@launchSafely
            }
            // If the user has a null offers list, it stays null after the safe-call map, so
            // Success can carry null for a logged-in user too.
            retrieveUser.execute()
                .loyaltyDetails
                .offers
                ?.map { LoyaltyOfferUIModel(it.id, it.points, it.title) }
                .let {
                    _offers.setSuccess(
                        LoyaltyOfferListUIModel(
                            offers = it,
                        )
                    )
                }
        }
    }

    /**
     * A failed user lookup or mapping replaces the whole state with Error, discarding any offers
     * loaded earlier.
     */
    private fun handleRetrieveUserError(throwable: Throwable) {
        _offers.setError(throwable)
        ErrorReporter.report(throwable, "Retrieving user info failed")
    }

    private fun updateOfferLoading(offer: LoyaltyOfferUIModel, isLoading: Boolean) {
        // Only offers whose id equals the tapped one change, so with ids a and b and offer b, only
        // b gets the flag; offers sharing an id, including null, all change.
        _offers.update { offers ->
            when (offers) {
                is Resource.Idle,
                is Resource.Loading,
                is Resource.Error,
                -> offers
                is Resource.Success ->
                    Resource.Success(offers.data.copy(
                        offers = offers.data.offers?.map {
                            if (it.id == offer.id) {
                                it.copy(isLoading = isLoading)
                            } else {
                                it
                            }
                        },
                    ))
            }
        }
    }

    fun onLoyaltyOfferClicked(offer: LoyaltyOfferUIModel) {
        viewModelScope.launchSafely(
            { throwable: Throwable ->
                ErrorReporter.report(throwable)
                // The error path clears this offer's spinner first and then raises the redeem
                // error flag.
                updateOfferLoading(offer, false)
                _offers.update { offers ->
                    when (offers) {
                        is Resource.Idle -> offers
                        is Resource.Loading -> offers
                        is Resource.Error -> offers
                        is Resource.Success -> Resource.Success(offers.data.copy(showErrorRedeemingOffer = true))
                    }
                }
            }
        ) {
            // A new tap clears any earlier redeem error before the spinner is shown.
            _offers.update { offers ->
                when (offers) {
                    is Resource.Idle -> offers
                    is Resource.Loading -> offers
                    is Resource.Error -> offers
                    is Resource.Success -> Resource.Success(offers.data.copy(showErrorRedeemingOffer = false))
                }
            }
            updateOfferLoading(offer, true)
            generatePromoCode
                .fetchPromoCode(offer.id.orEmpty())
                .let {
                    // The spinner is cleared only after the navigation event is sent.
                    _navigationEventsFlow.send(LoyaltyOfferListNavigation.PromoCodeGenerated(it))
                    updateOfferLoading(offer, false)
                }
        }
    }

    /**
     * This reload is separate from the lazy first load, so offersFlow's first read and onStart
     * each launch one.
     */
    fun onStart() = retrieveOffers()

    fun onLoginClicked() {
        _eventsFlow.send(OfferListEvent.OpenLogin)
    }

    fun onRetry() = retrieveOffers()

    fun onOffersOverviewClicked() {
        _eventsFlow.send(OfferListEvent.OpenOffersOverview)
    }
}
