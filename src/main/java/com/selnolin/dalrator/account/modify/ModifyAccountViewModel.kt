/*
 * Drives a screen for editing the signed-in user's details and deleting the account. The state
 * starts as an empty model from the mapper and is replaced by one built from the retrieved user
 * the first time stateFlow is read. One-off outcomes go out on the effect channel, and screen
 * changes go out on the navigation channel. Saving validates the form and then subscribes to an Rx
 * completable held in disposables. Deletion runs in a coroutine and navigates only after it
 * succeeds.
 */
package com.selnolin.dalrator.account.modify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selnolin.user.model.USState
import com.jalsanix.utility.utils.android.extensions.launchSafely
import app.user.domain.ClearSessionUseCase
import app.user.domain.RetrieveUserUseCase
import app.user.domain.UpdatePersonalDetailsUseCase
import events.EventFlow
import events.EventChannel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.account.ModifyAccountUIModel
import app.account.ModifyAccountUIModelFactory
import app.ui.helpers.observeOnMainCompletable
import logging.logErrors
import timber.log.Timber

class ModifyAccountViewModel(
    private val retrieveUser: RetrieveUserUseCase,
    private val updateUser: UpdatePersonalDetailsUseCase,
    private val deleteAccount: ClearSessionUseCase,
    private val mapper: ModifyAccountUIModelFactory,
) : ViewModel() {
    private val navigationChannel = EventChannel<ModifyAccountNavigation>()
    val navigation: EventFlow<ModifyAccountNavigation> = navigationChannel.asFlow()

    private val effectChannel = EventChannel<ModifyAccountEffect>()
    val effects: EventFlow<ModifyAccountEffect> = effectChannel.asFlow()

    /**
     * Until fetchUser finishes, any reader of stateFlow sees this empty model.
     */
    private val state = MutableStateFlow(mapper.createEmptyModel(viewModelScope))

    // The user is fetched on the first access of the state.
    val stateFlow: StateFlow<ModifyAccountUIModel> by lazy {
        // The lazy block runs once, so later reads never fetch again. selectState and
        // onSaveClicked also read stateFlow, so either of them can start the fetch.
        fetchUser()
        state.asStateFlow()
    }

    /**
     * Holds the subscriptions that onSaveClicked creates for saving.
     */
    private val disposables = CompositeDisposable()

    private fun fetchUser() {
        launchSafely(
            scope = viewModelScope,
            onError = ::handleObserveError,
        ) {
            // This swaps in a whole new model, so anything written into the empty model's form
            // before this point is dropped.
            state.value = mapper.createModelFromUser(viewModelScope, retrieveUser.execute())
        }
    }

    private fun handleObserveError(throwable: Throwable) {
        Timber.d(throwable, "Something failed while observing logged in state")
        // Fetch failures and failures thrown inside onSaveClicked both end here, so they show the
        // same general error.
        effectChannel.send(ModifyAccountEffect.ShowGeneralError)
    }

    fun showLoading() {
        // hideLoading clears this same flag.
        state.update { it.copy(deleteDialogVisible = true) }
    }

    fun openStateSelection() {
        navigationChannel.send(ModifyAccountNavigation.OpenStateSelection)
    }

    fun hideLoading() {
        state.update { it.copy(deleteDialogVisible = false) }
    }

    fun onDeletionConfirmed() {
        launchSafely(
            scope = viewModelScope,
            onError = ::handleDeletionError,
        ) {
            // If this throws, the two steps below are skipped and handleDeletionError runs
            // instead.
            deleteAccount.execute()
            // Only reached when deletion succeeds; on failure the dialog stays as it was.
            state.update { it.copy(deleteDialogVisible = false) }
            // The flag is cleared before the navigation event is sent.
            navigationChannel.send(ModifyAccountNavigation.OpenAccountScreen)
        }
    }

    private fun handleDeletionError(throwable: Throwable) {
        Timber.d(throwable, "Something went wrong while deleting the account")
        // The flag is left as it was, so a dialog opened by showLoading stays open.
        effectChannel.send(ModifyAccountEffect.ShowDeletionFailed)
    }

    fun selectState(selectedState: USState) {
        // If the user has not been fetched yet, this writes into the empty model's form, and the
        // fetch then replaces that form.
        stateFlow.value.form.state.setValue(selectedState.longName)
    }

    fun onSaveClicked() {
        launchSafely(
            scope = viewModelScope,
            onError = ::handleObserveError,
        ) {
            val form = stateFlow.value.form
            // When validation fails, nothing is sent on either channel.
            if (form.validate()) {
                // Errors from the completable go to its own onError and never reach launchSafely.
                // launchSafely only sees exceptions thrown while validating, reading the details
                // or building the chain.
                updateUser.execute(form.getPersonalDetails())
                    .observeOnMainCompletable()
                    .logErrors()
                    .subscribeBy(
                        onError = {
                            effectChannel.send(ModifyAccountEffect.ShowSaveFailed)
                        },

                        onComplete = {
                            effectChannel.send(ModifyAccountEffect.ShowSaveSuccess)
                        },
                    )
                    .addTo(disposables)
            }
        }
    }
}
