/*
 * Builds the add/edit vehicle form model and, after submission, turns the filled form back into a
 * Vehicle. Whether args.editableVehicle is present switches between edit and add mode. That choice
 * prefills the fields and picks titles and button texts from VehicleTextProvider. All fields share
 * the caller's coroutine scope, and buildVehicleData reads the current valueFlow values of the
 * same field structure createVehicleForm sets up.
 */
package app.vehicle2

import app.vehicle.add.AddVehicleForm
import app.vehicle.add.AddVehicleUIModel
import com.selnolin.dalrator.account.vehicle.addVehicle.model.AddVehicleArgs
import com.jalsanix.utility.utils.android.form.ConfirmedFormField
import com.jalsanix.utility.utils.android.form.FormField
import com.jalsanix.utility.utils.android.form.FormSelection
import kotlinx.coroutines.CoroutineScope
import kotlinx.collections.immutable.persistentListOf
import vehicle.Vehicle

internal class VehicleFormFactory(private val textProvider: VehicleTextProvider) {

    fun createVehicleForm(args: AddVehicleArgs, coroutineScope: CoroutineScope): AddVehicleUIModel {
        val isUpdate = args.editableVehicle != null

        val vehicleDescriptionField = FormField(
            coroutineScope = coroutineScope,
            validations = persistentListOf(FormField.notBlankWithMessage(textProvider.requiredFieldMessage)),
            initialValue = args.editableVehicle?.description
        )
        val licensePlateField = FormField(
            coroutineScope = coroutineScope,
            validations = persistentListOf(FormField.notBlankWithMessage(textProvider.requiredFieldMessage)),
            initialValue = args.editableVehicle?.licensePlate
        )
        // The plate is entered twice, and both fields start from the existing plate, so an edit
        // opens with the two matching. ConfirmedFormField is given the mismatch text for when they
        // differ.
        val licensePlateConfirmField = FormField(
            coroutineScope = coroutineScope,
            validations = persistentListOf(FormField.notBlankWithMessage(textProvider.requiredFieldMessage)),
            initialValue = args.editableVehicle?.licensePlate
        )
        val confirmedLicensePlateField = ConfirmedFormField(
            coroutineScope = coroutineScope,
            mainFormField = licensePlateField,
            confirmFormField = licensePlateConfirmField,
            noMatchErrorText = textProvider.confirmationMismatchMessage
        )

        // Starts selected when the edited vehicle is already the favourite or when
        // args.isFirstVehicle is true. It is not a required field.
        val saveAsDefaultField =
            FormSelection(
                coroutineScope = coroutineScope,
                initialValue = args.editableVehicle?.isFavorite == true || args.isFirstVehicle,
                required = false
            )

        val form = AddVehicleForm(
            coroutineScope = coroutineScope,
            description = vehicleDescriptionField,
            licensePlate = confirmedLicensePlateField,
            saveAsDefault = saveAsDefaultField,
        )

        // defaultButtonEnabled is true for a new vehicle that is not the first. It is false for a
        // new first vehicle, because editableVehicle is null and null == false fails. For an edit
        // it is true only when the vehicle is not already the favourite. deleteButtonVisible is
        // true only in edit mode.
        return AddVehicleUIModel(
            form = form,
            deleteButtonVisible = args.editableVehicle != null,
            defaultButtonEnabled = if (args.isFirstVehicle || isUpdate) args.editableVehicle?.isFavorite == false else true,
            title = if (isUpdate) textProvider.editVehicleTitle else textProvider.addVehicleTitle,
            confirmButtonText = if (isUpdate) textProvider.editVehicleButtonText else textProvider.addVehicleButtonText,
            isLoading = false,
        )
    }

    /**
     * Throws IllegalArgumentException if the plate or description value is null. A new vehicle
     * gets an empty id. A null selection falls back to isFirstVehicle.
     */
    fun buildVehicleData(args: AddVehicleArgs, form: AddVehicleForm): Vehicle {
        // The plate comes from the main field, not the confirm field.
        return Vehicle(
            id = args.editableVehicle?.id.orEmpty(),
            licensePlate = requireNotNull(form.licensePlate.mainFormField.valueFlow.value),
            name = requireNotNull(form.description.valueFlow.value),
            isFavorite = form.saveAsDefault.valueFlow.value ?: args.isFirstVehicle
        )
    }
}
