/*
 * Holds the offers screen state and its navigation events. The first read of uiStateFlow launches
 * a coroutine that, for a logged-in user, sets the header to Loading and then to Success with
 * mapped member data, writing the title each time. Failures go to handleObserveError. Back and
 * promo-code taps become events.
 */
package com.selnolin.dalrator.loyalty.offer.overview

import account.loyalty.LoyaltyPointsMapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selnolin.dalrator.account.overview.AccountHeader
import com.selnolin.user.model.LoyaltyPromoCode
import com.jalsanix.utility.utils.android.extensions.launchUI
import events.EventChannel
import events.EventFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.title.TitleProvider
import offers.OffersUiState
import timber.log.Timber
import resource.Resource
import app.user.domain.IsLoggedInUseCase
import app.user.domain.RetrieveUserUseCase

class OffersOverviewViewModel(
    private val isLoggedIn: IsLoggedInUseCase,
    private val retrieveUser: RetrieveUserUseCase,
    private val accountUiModelMapper: LoyaltyPointsMapper,
    private val textProvider: TitleProvider,
) : ViewModel() {
    /**
     * Stays null until updateHeader first runs, so a logged-out user never gets a state.
     */
    private val uiState: MutableStateFlow<OffersUiState?> = MutableStateFlow(null)

    // Observing the login state starts on first access, launching one login observation
    val uiStateFlow: StateFlow<OffersUiState?> by lazy {
        createUiStateFlow()
    }

    private val eventChannel = EventChannel<OffersOverviewEvent>()
    val events: EventFlow<OffersOverviewEvent> = eventChannel.asFlow()

    /**
     * Logs at debug level, then sets an error header. For example, if retrieveUser throws after
     * Loading was published, the header goes from Loading to Error. A failure before any state
     * exists changes nothing.
     */
    private fun handleObserveError(throwable: Throwable) {
        Timber.d(throwable, "Something failed while observing logged in state")
        // Only a state that already has a title gets the error header
        uiState.update { currentState ->
            currentState?.takeIf { state ->
                state.title != null
            }?.copy(
                header = AccountHeader.Member(Resource.Error(throwable)),
            ) ?: currentState
        }
    }

    /**
     * Loading is published before the suspending retrieveUser call so progress shows while it
     * runs. A throw from either use case skips the Success update and goes to handleObserveError.
     */
    private fun observeLogin() {
        viewModelScope.launchUI(::handleObserveError) {
            if (!isLoggedIn.isLoggedIn()) {
                return@launchUI
            }

            updateHeader(
                AccountHeader.Member(
                    Resource.Loading,
                ),
            )

            val user = retrieveUser.execute()

            updateHeader(
                AccountHeader.Member(
                    Resource.Success(
                        accountUiModelMapper.toMemberData(user),
                    ),
                ),
            )
        }
    }

    /**
     * Observation starts before the read-only view is returned, and lazy makes this run once per
     * ViewModel.
     */
    private fun createUiStateFlow(): StateFlow<OffersUiState?> {
        observeLogin()
        return uiState.asStateFlow()
    }

    /**
     * Builds the state on the first call and copies it afterwards. update retries its lambda if
     * another write wins the race, which can happen when start() and the lazy read both run
     * observeLogin.
     */
    private fun updateHeader(
        header: AccountHeader.Member,
    ) {
        uiState.update { currentState ->
            currentState?.copy(
                title = textProvider.title,
                header = header,
            ) ?: OffersUiState(
                title = textProvider.title,
                header = header,
            )
        }
    }

    fun onBackPressed() {
        eventChannel.send(OffersOverviewEvent.NavigateHome)
    }

    fun onPromoCodeClicked(promoCode: LoyaltyPromoCode) {
        eventChannel.send(OffersOverviewEvent.NavigateToParkingAvailability(promoCode))
    }

    /**
     * Each call launches a separate login observation, in addition to the one started by the first
     * read of uiStateFlow.
     */
    fun start() {
        observeLogin()
    }
}
