package app.vehicle2

import app.vehicle.add.AddVehicleForm
import app.vehicle.add.AddVehicleUIModel
import com.selnolin.dalrator.account.vehicle.addVehicle.model.AddVehicleArgs
import com.jalsanix.utility.utils.android.form.ConfirmedFormField
import com.jalsanix.utility.utils.android.form.FormField
import com.jalsanix.utility.utils.android.form.FormSelection
import kotlinx.coroutines.CoroutineScope
import vehicle.VehicleData

class VehicleFormFactory(private val textProvider: VehicleTextProvider) {

    /**
     * Edit mode means args.editableVehicle is set. Its values prefill the fields. In add mode the
     * fields start as null.
     */
    fun createVehicleForm(args: AddVehicleArgs, coroutineScope: CoroutineScope): AddVehicleUIModel {
        val isUpdate = args.editableVehicle != null

        val vehicleDescriptionField = FormField(
            coroutineScope = coroutineScope,
            validations = Mh.a_2.d(FormField.notBlankWithMessage(textProvider.plateValidationMessage)),
            initialValue = args.editableVehicle?.description
        )
        val licensePlateField = FormField(
            coroutineScope = coroutineScope,
            validations = Mh.a_2.d(FormField.notBlankWithMessage(textProvider.requiredFieldMessage)),
            initialValue = args.editableVehicle?.licensePlate
        )
        // Both plate fields start from the same stored plate, so when editing, the confirmation
        // already matches.
        val licensePlateConfirmField = FormField(
            coroutineScope = coroutineScope,
            validations = Mh.a_2.d(FormField.notBlankWithMessage(textProvider.requiredFieldMessage)),
            initialValue = args.editableVehicle?.licensePlate
        )
        val confirmedLicensePlateField = ConfirmedFormField(
            coroutineScope = coroutineScope,
            mainField = licensePlateField,
            confirmField = licensePlateConfirmField,
            mismatchText = textProvider.confirmationMismatchMessage
        )

        // Preselected when the edited vehicle is the favorite or when this is the first vehicle.
        val saveAsDefaultField =
            FormSelection(
                coroutineScope = coroutineScope,
                selected = args.editableVehicle?.isFavorite == true || args.isFirstVehicle,
                validate = false
            )

        val form = AddVehicleForm(
            coroutineScope = coroutineScope,
            description = vehicleDescriptionField,
            licensePlate = confirmedLicensePlateField,
            saveAsDefault = saveAsDefaultField,
        )

        // The default switch is always enabled when adding a later vehicle. When adding a first
        // vehicle it is disabled, and it stays selected. When editing, it is enabled only if the
        // vehicle is not the favorite, so an existing favorite can't be unset here.
        return AddVehicleUIModel(
            form = form,
            isDeleteVisible = args.editableVehicle != null,
            isDefaultSwitchEnabled = if (args.isFirstVehicle || isUpdate) args.editableVehicle?.isFavorite == false else true,
            title = if (isUpdate) textProvider.editVehicleTitle else textProvider.addVehicleTitle,
            buttonText = if (isUpdate) textProvider.editVehicleButtonText else textProvider.addVehicleButtonText,
            isLoading = false,
        )
    }

    /**
     * Throws IllegalArgumentException if the plate or description value is null. A new vehicle
     * gets an empty uid. A null selection falls back to isFirstVehicle.
     */
    fun buildVehicleData(args: AddVehicleArgs, form: AddVehicleForm): VehicleData {
        return VehicleData(
            uid = args.editableVehicle?.id.orEmpty(),
            licencePlate = requireNotNull(form.licensePlate.mainField.valueFlow.value),
            description = requireNotNull(form.description.valueFlow.value),
            isFavorite = form.saveAsDefault.valueFlow.value ?: args.isFirstVehicle
        )
    }
}
