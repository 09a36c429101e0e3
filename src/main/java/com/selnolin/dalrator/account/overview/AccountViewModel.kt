/*
 * Drives the account screen by turning login-state updates into an AccountUIModel held in uiState
 * and by sending one-shot events when the user picks an entry. The first read of uiStateFlow
 * starts a coroutine in viewModelScope that collects the login state, with handleObserveError as
 * the handler passed for its failures. updateUiState and handleObserveError both change the shared
 * uiState only through compare-and-set loops. Logout runs the logout use case in viewModelScope.
 */
package com.selnolin.dalrator.account.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.user.domain.LogoutUseCase
import app.user.domain.RetrieveUserUseCase
import app.user.domain.UserStateObserver
import account.LoginState
import account.loyalty.AccountUIModel
import account.loyalty.LoyaltyPointsMapper
import logging.ErrorReporter
import events.EventFlow
import events.EventChannel
import resource.Resource
import com.jalsanix.utility.utils.android.extensions.launchCatching
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.await

internal class AccountViewModel(
    private val logOut: LogoutUseCase,
    private val observeLoginState: UserStateObserver,
    private val retrieveUser: RetrieveUserUseCase,
    private val mapper: LoyaltyPointsMapper
) : ViewModel() {

    /**
     * Navigation and overview events travel on separate channels, so observers of one stream never
     * receive the other's events.
     */
    private val navigationEvents = EventChannel<AccountEffect>()
    val navigation: EventFlow<AccountEffect> = navigationEvents.asFlow()
    private val overviewEvents = EventChannel<AccountOverviewEvent>()
    val overview: EventFlow<AccountOverviewEvent> = overviewEvents.asFlow()
    /**
     * This stays null until the first login state is collected, and both writers treat null as a
     * special case.
     */
    private val uiState = MutableStateFlow<AccountUIModel?>(null)
    /**
     * It is lazy so that the first read of uiStateFlow starts observing the login state, not
     * construction of the view model.
     */
    val uiStateFlow: StateFlow<AccountUIModel?> by lazy { createUiStateFlow() }

    private fun createUiStateFlow(): StateFlow<AccountUIModel?> {
        observeLogin()
        return uiState.asStateFlow()
    }

    private fun updateUiState(isLoggedIn: Boolean, header: AccountHeader) {
        // Compare-and-set retry: if another writer changes the state between the read and the set,
        // the update is rebuilt from the newer value. A null state becomes a fresh AccountUIModel.
        do {
            val current = uiState.value
            val updated = current?.copy(isLoggedIn = isLoggedIn, header = header)
                ?: AccountUIModel(isLoggedIn = isLoggedIn, header = header)
        } while (!uiState.compareAndSet(current, updated))
    }

    /**
     * Reports the failure, then marks a member header as failed with the error and keeps the rest
     * of the model. With no state or no header yet, the current value is written back unchanged.
     */
    private fun handleObserveError(e: Throwable) {
        ErrorReporter.report(e, "Something failed while observing logged in state")

        do {
            val current = uiState.value
            val header = current?.header
            val updated = if (current != null && header != null) {
                // Only a member header shows the failure; the login flag is left as it was
                current.copy(
                    header = when (header) {
                        is AccountHeader.Member -> AccountHeader.Member(data = Resource.Error(e))
                        is AccountHeader.Guest -> header
                    }
                )
            } else {
                current
            }
        } while (!uiState.compareAndSet(current, updated))
    }

    private fun observeLogin() {
        viewModelScope.launchCatching(::handleObserveError) {
            observeLoginState.observeUserState().collect { state ->
                if (state is LoginState.LoggedIn) {
                    updateUiState(
                        isLoggedIn = true,
                        header = AccountHeader.Member(
                            data = Resource.Loading
                        )
                    )

                    val user = retrieveUser.execute()
                    updateUiState(
                        isLoggedIn = true,
                        header = AccountHeader.Member(
                            data = Resource.Success(
                                mapper.toMemberData(user)
                            )
                        )
                    )
                } else {
                    // Any state other than LoggedIn is treated as a guest.
                    updateUiState(
                        isLoggedIn = false,
                        header = AccountHeader.Guest
                    )
                }
            }
        }
    }

    fun onOpenParkingBookings() {
        navigationEvents.send(AccountEffect.OpenParkingBookings)
    }

    fun onOpenLoyaltyInfo() {
        navigationEvents.send(AccountEffect.OpenLoyaltyInfo)
    }

    fun onOpenPrivacyAndLegalNotices() {
        // Content pages share the OpenContentPage effect and differ only by this page id; four
        // handlers here send one.
        navigationEvents.send(AccountEffect.OpenContentPage(pageId = "privacy-and-legal-notices"))
    }

    fun onOpenLoginCreateAccount() {
        navigationEvents.send(AccountEffect.OpenLoginCreateAccount)
    }

    /**
     * Each call launches another collection, separate from the one started by the first read of
     * uiStateFlow.
     */
    fun onStartObservingLoginState() {
        observeLogin()
    }

    fun onOpenIntroduction() {
        navigationEvents.send(AccountEffect.OpenIntroduction)
    }

    fun onOpenModifyDetails() {
        navigationEvents.send(AccountEffect.OpenModifyDetails)
    }

    fun onOpenMyVehicle() {
        navigationEvents.send(AccountEffect.OpenMyVehicle)
    }

    fun onOpenNotificationSettings() {
        navigationEvents.send(AccountEffect.OpenNotificationSettings)
    }

    fun onOpenAboutThisApp() {
        navigationEvents.send(AccountEffect.OpenContentPage(pageId = "about-this-app"))
    }

    fun onOpenAirportInfo() {
        navigationEvents.send(AccountEffect.OpenContentPage(pageId = "airport-info"))
    }

    fun onOpenChangePassword() {
        navigationEvents.send(AccountEffect.OpenChangePassword)
    }

    fun onShowChangePasswordSuccess() {
        // This goes to the overview stream, not navigation, so only observers of overview receive
        // it.
        overviewEvents.send(AccountOverviewEvent.ShowChangePasswordSuccess)
    }

    fun onOpenContactClt() {
        navigationEvents.send(AccountEffect.OpenContentPage(pageId = "contact-clt"))
    }

    fun onOpenFeedback() {
        navigationEvents.send(AccountEffect.OpenFeedback)
    }

    fun onShowLogoutDialog() {
        navigationEvents.send(AccountEffect.ShowLogoutDialog)
    }

    fun onLogoutConfirmed() {
        // await suspends until the Rx result of logOut completes and rethrows its error, which is
        // reported with the message given here. This method does not change uiState.
        viewModelScope.launchCatching({ e -> ErrorReporter.report(e, message = "Failed to logout") }) {
            logOut.execute().await()
        }
    }
}
