/*
 * Drives the change-password screen through a StateFlow of the UI model, which holds the form and
 * a loading flag. A click turns loading on, validates the form, and calls the use case only when
 * validation passes and both values are non-null. After that call succeeds it sends navigation to
 * the account screen. Any error thrown in the launched block goes to the handler, which logs it,
 * clears loading and emits a failure event.
 */
package com.selnolin.dalrator.account.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.password.ChangePasswordEvents
import app.account.password.ChangePasswordUIModel
import logging.ErrorReporter
import events.EventChannel
import app.user.domain.ChangePasswordUseCase
import app.validation.ConfirmPasswordValidator
import app.validation.PasswordValidator
import com.jalsanix.utility.utils.android.extensions.launchOnMain
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ChangePasswordViewModel(
    private val changePasswordFormTextProvider: ChangePasswordEvents,
    private val validatePassword: PasswordValidator,
    private val validateConfirmPassword: ConfirmPasswordValidator,
    private val updatePassword: ChangePasswordUseCase,
) : ViewModel() {
    /**
     * Single-shot channels keep navigation and failure notices apart from state, so they are not
     * replayed the way the StateFlow value is.
     */
    private val navigationChannel = EventChannel<ChangePasswordNavigation>()
    val navigation = navigationChannel.asFlow()

    private val eventChannel = EventChannel<ChangePasswordEvent>()
    val events = eventChannel.asFlow()

    /**
     * The form is created once, with viewModelScope, and lives as long as this view model.
     */
    private val mutableState = MutableStateFlow(
        ChangePasswordUIModel(
            form = ChangePasswordForm(
                coroutineScope = viewModelScope,
                textProvider = changePasswordFormTextProvider,
                validatePassword = validatePassword,
                validateConfirmPassword = validateConfirmPassword,
            )
        )
    )
    val state: StateFlow<ChangePasswordUIModel> =
        mutableState.asStateFlow()

    /**
     * Passed to launchOnMain as its error handler, so it runs in place of the rest of the launched
     * block and must clear the loading flag itself.
     */
    private fun handleChangePasswordError(error: Throwable) {
        ErrorReporter.d(error, "Something went wrong while changing password")
        mutableState.update { uiState -> uiState.copy(isLoading = false) }
        eventChannel.send(ChangePasswordEvent.ShowChangeFailed)
    }

    fun onChangePasswordClicked() {
        viewModelScope.launchOnMain(::handleChangePasswordError) {

            mutableState.update { uiState ->
                uiState.copy(isLoading = true)
            }
        // The form is read from the state after loading is set, and it is the same form instance
        // that was created at construction.
        val form = state.value.form

            if (form.validate())
              {
                  val currentPassword = form.currentPassword.valueFlow.value
                  // The confirm field is used as the new password, and validation has already
                  // required it to match newPassword.
                  val newPassword = form.confirmNewPassword.valueFlow.value

                  if (currentPassword != null && newPassword != null){

                      // If execute throws, the navigation below is skipped and the error handler
                      // sends ShowChangeFailed instead.
                      updatePassword.execute(currentPassword, newPassword)
                      navigationChannel.send(ChangePasswordNavigation.OpenAccountScreen(true))
                  }

                }


            // Runs both after a failed validation and after a successful change, so the loading
            // flag is always cleared once the block completes without an error.
            mutableState.update { uiState -> uiState.copy(isLoading = false) }
        }
    }
}
