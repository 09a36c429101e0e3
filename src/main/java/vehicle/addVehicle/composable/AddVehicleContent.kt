/*
 * Renders the add or edit vehicle screen in Compose from an AddVehicleUIModel and its form.
 * AddVehicleContent layers a form column and a confirm button in one Box. The form holds three
 * text inputs and a save-as-default checkbox row, plus a delete row when the model allows it. The
 * single uiModel.isLoading flag disables the three inputs, the checkbox and the confirm button
 * together. Button clicks leave the screen only through the two callbacks.
 */
package vehicle.addVehicle.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.buttons.PrimaryButton
import com.selnolin.R
import com.selnolin.generic.compose.composables.InputField
import com.jalsanix.utility.utils.android.form.FormSelection
import app.vehicle.add.AddVehicleForm
import app.vehicle.add.AddVehicleUIModel
import app.theme.AppSpacing
import text.asString
import app.theme3.AppThemeAccessor

/**
 * Screen entry point: the caller owns the loading state and handles confirm and delete, and this
 * function only lays them out.
 */
@Composable
fun AddVehicleContent(
    uiModel: AddVehicleUIModel,
    onConfirmClick: () -> Unit,
    onDeleteClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The button is a later child of the Box, so it is drawn over the bottom of the form rather
    // than below it, and the form gets no modifier or bottom padding to make room.
    Box(modifier = modifier.fillMaxSize()) {
        // onDeleteClick is passed in as the form's onChange parameter, which ends up as the delete
        // row's click handler.
        AddVehicleForm(uiModel, uiModel.form, onDeleteClick)

        // While loading, the button is both disabled and shown in its loading state, so it takes
        // no further confirm taps until isLoading turns false.
        PrimaryButton(
            onClick = onConfirmClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppSpacing.large)
                .align(Alignment.BottomCenter),
            enabled = !uiModel.isLoading,
            loading = uiModel.isLoading,
        ) {
            Text(
                text = uiModel.confirmButtonText.asString(),
                color = AppThemeAccessor.colors.onPrimary,
                style = AppThemeAccessor.typography.button
            )
        }
    }

}

/**
 * Builds the editable fields in a top-aligned column; onChange is used only as the delete row's
 * click action.
 */
@Composable
private fun AddVehicleForm(
    uiModel: AddVehicleUIModel,
    formModel: AddVehicleForm,
    onChange: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        InputField(
            field = formModel.description,
            modifier = Modifier.fillMaxWidth(),
            enabled = !uiModel.isLoading,
            label = stringResource(R.string.addVehicleScreen_vehicleNickname_label),
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
        )
        // The main and confirm license plate inputs both receive the same formModel.licensePlate
        // as confirmedField, which links the two entries to one object.
        InputField(
            field = formModel.licensePlate.mainFormField,
            modifier = Modifier.fillMaxWidth(),
            confirmedField = formModel.licensePlate,
            enabled = !uiModel.isLoading,
            label = stringResource(R.string.addVehicleScreen_vehicleMake_label),
            placeholder = stringResource(R.string.generic_exampleVehicleMake),
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
        )
        // ImeAction.Done on this last text input, against Next on the two before it, ends keyboard
        // navigation at this field.
        InputField(
            field = formModel.licensePlate.confirmFormField,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = AppSpacing.medium),
            confirmedField = formModel.licensePlate,
            enabled = !uiModel.isLoading,
            label = stringResource(R.string.addVehicleScreen_licencePlate_label),
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
        )

        SaveAsDefault(uiModel, formModel.saveAsDefault)

        // The divider and the delete row appear together, and only when deleteButtonVisible is
        // true; unlike the inputs, the delete row stays clickable while loading.
        if (uiModel.deleteButtonVisible) {
            HorizontalDivider(
                modifier = Modifier
                    .padding(top = AppSpacing.medium),
                color = AppThemeAccessor.colors.outline
            )

            DeleteVehicle(onChange, Modifier.padding(top = AppSpacing.medium))
        }
    }
}

/**
 * A full-width row at least 52 dp high, so the whole row takes the tap and is announced as a
 * button, not just the icon or the text.
 */
@Composable
private fun DeleteVehicle(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .clickable(role = Role.Button, onClick = onClick)
            .heightIn(min = 52.dp)
            .then(Modifier.fillMaxWidth()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null because the text beside it already names the action.
        Image(
            painter = painterResource(R.drawable.bin),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )

        Text(
            text = stringResource(R.string.generic_delete),
            style = AppThemeAccessor.typography.labelLarge,
            color = AppThemeAccessor.colors.error,
            modifier = Modifier
                .padding(start = AppSpacing.small)
        )
    }
}

/**
 * Checkbox row bound to a FormSelection whose valueFlow holds a nullable Boolean.
 */
@Composable
private fun SaveAsDefault(uiModel: AddVehicleUIModel, selection: FormSelection, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // The row fades to half opacity under the same condition that disables toggling, which is
        // loading or defaultButtonEnabled being false, so its look matches its behaviour. Toggling
        // writes the negation of the current value. requireNotNull throws if that value is still
        // null at that moment, while the toggleable value itself treats null as false.
        Row(
            verticalAlignment = Alignment.CenterVertically, modifier = Modifier
                .fillMaxWidth()
                .alpha(
                    if (uiModel.isLoading || !uiModel.defaultButtonEnabled) {
                        0.5f
                    } else {
                        1.0f
                    }
                )
                .toggleable(
                    value = selection.valueFlow.value ?: false,
                    enabled = !uiModel.isLoading && uiModel.defaultButtonEnabled,
                    role = Role.Checkbox,
                    onValueChange = { selection.setValue(!requireNotNull(selection.valueFlow.value)) }
                )
        ) {
            // Collected with the lifecycle so the icon and text recompose when the selection
            // changes; the isChecked == true checks map both false and null to unchecked.
            val isChecked = selection.valueFlow.collectAsStateWithLifecycle().value
            Icon(
                painter = painterResource(if (isChecked == true) R.drawable.selected else R.drawable.unselected),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                tint = if (isChecked == true) AppThemeAccessor.colors.primary else AppThemeAccessor.colors.onSurface
            )
            // Example: checked with defaultButtonEnabled false shows the disabled wording.
            // Unchecked with the button disabled, or any state with it enabled, shows the normal
            // wording.
            Text(
                text = stringResource(
                    if (isChecked == true && !uiModel.defaultButtonEnabled) {
                        R.string.addVehicleScreen_saveAsDefault_disabled
                    } else {
                        R.string.addVehicleScreen_saveAsDefault
                    }
                ),
                style = AppThemeAccessor.typography.labelLarge,
                color = AppThemeAccessor.colors.onSurfaceVariant,
                modifier = Modifier
                    .padding(start = AppSpacing.small)
            )
        }

    }
}
