/*
 * Loads greeting details for the loyalty screen and exposes one-shot navigation actions. Reading
 * detailsFlow the first time starts a fetch that emits either a logged-out model or the user's
 * name, formatted points, tier and image. reloadDetails repeats that fetch, and failures become an
 * error resource.
 */
package com.selnolin.dalrator.loyalty.greeting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalsanix.utility.utils.android.extensions.launchWithErrorHandler
import events.EventChannel
import app.ui.common.NumberFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.loyalty.ui2.LoyaltyGreetingUIModel
import resource.Resource
import resource.setError
import resource.setSuccess
import timber.log.Timber
import app.user.domain.IsLoggedInUseCase
import app.user.domain.RetrieveUserUseCase

class LoyaltyGreetingViewModel(
    private val isLoggedIn: IsLoggedInUseCase,
    private val retrieveUser: RetrieveUserUseCase,
    private val decimalFormatter: NumberFormatter,
) : ViewModel() {
    private val actionRelay = EventChannel<LoyaltyGreetingAction>()
    val actions = actionRelay.asFlow()
    /**
     * Starts as Loading, and later fetches do not reset it, so a reload keeps the last result
     * visible until it succeeds or fails.
     */
    private val detailsState = MutableStateFlow<Resource<LoyaltyGreetingUIModel, Throwable>>(Resource.Loading)
    /**
     * The lazy block runs once, so only the first read triggers a fetch; later reads share the
     * same state flow.
     */
    val detailsFlow by lazy {
        fetchDetails()
        detailsState.asStateFlow()
    }

    fun openLogin() =
        actionRelay.send(LoyaltyGreetingAction.OpenLogin)

    fun openAccount() =
        actionRelay.send(LoyaltyGreetingAction.OpenAccount)

    fun reloadDetails() {
        fetchDetails()
    }

    private fun fetchDetails() =
        viewModelScope.launchWithErrorHandler(::handleDetailsError) {
            // Logged-out users get a model with only the flag set, and no user lookup happens.
            if (!isLoggedIn.isLoggedIn()) {
                detailsState.setSuccess(LoyaltyGreetingUIModel(isLoggedIn = false))
                return@launchWithErrorHandler
            }
            val user = retrieveUser.execute()
            val firstName = user.firstName
            // Missing points stay null, so the greeting's points are null.
            val points = user.loyaltyDetails.spendablePoints
            val loyaltyPoints = points?.let { decimalFormatter.formatWithSeparators(it) }
            val loyaltyTier = user.loyaltyDetails.currentTier
            val profileImageUrl = user.loyaltyDetails.imageUrl
            detailsState.setSuccess(
                LoyaltyGreetingUIModel(
                    isLoggedIn = true,
                    firstName = firstName,
                    points = loyaltyPoints,
                    tier = loyaltyTier,
                    imageUrl = profileImageUrl,
                )
            )
        }

    /**
     * Error handler for every fetch: the state holds the throwable, which is also logged.
     */
    private fun handleDetailsError(throwable: Throwable) {
        detailsState.setError(throwable)
        Timber.e(throwable)
    }
}
