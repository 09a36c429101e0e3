/*
 * Drives the add or edit vehicle screen. viewState carries the form and a loading flag,
 * effectEventFlow carries one-off UI events such as the error snackbars and the delete prompt, and
 * navigationAction carries the exit with its result. Saving and deleting each run in
 * viewModelScope and set isLoading first; finish clears it before navigating, or the matching
 * failure handler clears it. Whether the screen adds or edits depends only on whether
 * args.editableVehicle is null.
 */
package com.selnolin.dalrator.account.vehicle.addVehicle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.vehicle.add.AddVehicleUIModel
import app.vehicle.add.VehicleFormEvent
import app.vehicle2.VehicleFormFactory
import com.jalsanix.utility.utils.android.extensions.launchSafely
import com.selnolin.dalrator.account.vehicle.addVehicle.model.AddVehicleArgs
import com.selnolin.dalrator.account.vehicle.addVehicle.model.AddVehicleNavigationAction
import com.selnolin.dalrator.account.vehicle.addVehicle.model.AddVehicleNavigationAction.AddVehicleResult
import events.EventChannel
import events.EventFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.ErrorReporter
import vehicle.AddVehicleUseCase
import vehicle.DeleteVehicleUseCase
import vehicle.UpdateVehicleUseCase
import vehicle.Vehicle

/**
 * Adds a vehicle to the account, or edits or removes the one in [args]. The form is built once;
 * a save goes ahead only when the form validates, and removal only after the user confirms it.
 */
internal class AddVehicleViewModel(
    private val args: AddVehicleArgs,
    private val formFactory: VehicleFormFactory,
    private val addVehicle: AddVehicleUseCase,
    private val updateVehicle: UpdateVehicleUseCase,
    private val deleteVehicle: DeleteVehicleUseCase,
) : ViewModel() {

    /**
     * The form is created once, at construction, with viewModelScope passed in; later updates copy
     * the UI model and keep the same form.
     */
    private val state = MutableStateFlow(formFactory.createVehicleForm(args, viewModelScope))
    val viewState: StateFlow<AddVehicleUIModel> = state.asStateFlow()

    private val effectChannel = EventChannel<VehicleFormEvent>()
    val effectEventFlow: EventFlow<VehicleFormEvent> = effectChannel.asFlow()

    private val navigationChannel = EventChannel<AddVehicleNavigationAction>()
    val navigationAction: EventFlow<AddVehicleNavigationAction> = navigationChannel.asFlow()

    fun onConfirmClicked() {
        viewModelScope.launchSafely(::onSaveFailed) {
            val form = state.value.form
            // An invalid form ends the call before isLoading is set, so nothing is saved and no
            // event is sent.
            if (!form.validate()) return@launchSafely
            state.update { it.copy(isLoading = true) }
            val vehicle = formFactory.buildVehicleData(args, form)
            // A null editableVehicle means the screen was opened to add; otherwise the built
            // vehicle updates the existing one.
            if (args.editableVehicle == null) {
                addVehicle.execute(vehicle)
                finish(AddVehicleResult.AddSuccess)
            } else {
                updateVehicle.execute(vehicle)
                finish(AddVehicleResult.EditSuccess)
            }
        }
    }

    /** Asks the user to confirm; [removeVehicle] follows a confirmation. */
    fun onDeleteClicked() {
        effectChannel.send(VehicleFormEvent.ShowDeleteConfirmation)
    }

    fun removeVehicle() {
        // With no vehicle being edited there is nothing to delete, so the call does nothing.
        val vehicle = args.editableVehicle ?: return
        viewModelScope.launchSafely(::onDeleteFailed) {
            state.update { it.copy(isLoading = true) }
            // Builds a new Vehicle from the edited vehicle's id, description, plate and favourite
            // flag instead of passing that object on.
            deleteVehicle.execute(Vehicle(vehicle.id, vehicle.description, vehicle.licensePlate, vehicle.isFavorite))
            finish(AddVehicleResult.DeleteSuccess)
        }
    }

    /**
     * Clears isLoading before sending the navigation action, so the state is not left loading if
     * the screen stays.
     */
    private fun finish(result: AddVehicleResult) {
        state.update { it.copy(isLoading = false) }
        navigationChannel.send(AddVehicleNavigationAction.OpenMyVehicleOverview(result))
    }

    /**
     * The handler given to launchSafely for a save: it logs the error, clears isLoading and asks
     * for the save-error snackbar.
     */
    private fun onSaveFailed(throwable: Throwable) {
        ErrorReporter.logError(throwable, "Failed to save vehicle")
        state.update { it.copy(isLoading = false) }
        effectChannel.send(VehicleFormEvent.ShowAddVehicleErrorSnackbar)
    }

    private fun onDeleteFailed(throwable: Throwable) {
        ErrorReporter.logError(throwable, "Failed to remove vehicle")
        state.update { it.copy(isLoading = false) }
        effectChannel.send(VehicleFormEvent.ShowDeleteVehicleErrorSnackbar)
    }
}
