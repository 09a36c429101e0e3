/*
 * Renders the vehicle step of a personal details form: a heading, then either saved vehicles to
 * choose from or the plate entry fields. When uiModel lists vehicles, each one becomes a card
 * whose click is passed on with that vehicle. An "or" divider follows, then a button that asks the
 * caller to reveal the other-vehicle fields, or, once displayOtherVehicleSection is true, a
 * focusable heading plus VehicleForm. With no vehicles, VehicleForm is shown directly. The choice
 * of vehicle, the section's visibility and the save choice reach the caller only through
 * callbacks, so the caller must feed updated uiModel values back in.
 */
package com.selnolin.parking.details.composables

import accessibility.semanticsRole
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onLayoutRectChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.compose.buttons.CheckboxRow
import com.selnolin.dalrator.account.vehicle.model.VehicleUIModel
import com.selnolin.dalrator.parking.details.model.PersonalDetailsForm
import com.selnolin.generic.compose.composables.InputField
import com.selnolin.R
import app.account.details.VehicleDetailsUIModel
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor
import vehicle.composables.VehicleCard

@Composable
internal fun VehicleDetailsSection(
    uiModel: VehicleDetailsUIModel,
    form: PersonalDetailsForm,
    onVehicleClick: (VehicleUIModel) -> Unit,
    onUseOtherVehicleClick: () -> Unit,
    onSaveVehicleChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // animateContentSize comes before the caller's modifier, so size changes such as the
    // other-vehicle fields appearing are animated, and the caller's modifier applies inside the
    // animated box.
    Column(
        modifier = Modifier
            .animateContentSize()
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.enter_your_vehicle_details),
            modifier = Modifier.padding(bottom = AppSpacing.spacingMd16).semanticsRole(),
            style = AppThemeAccessor.typography.MediumBodyBold,
            color = AppThemeAccessor.colors.primary,
        )

        // A non-empty list selects the chooser path; an empty list skips the cards and divider and
        // goes straight to the form.
        if (uiModel.availableVehicles.isNotEmpty()) {
            uiModel.availableVehicles.forEach {
                // Selection relies on VehicleUIModel equality, so if two list entries are equal,
                // both cards show as selected.
                val isSelected = uiModel.selectedVehicleUIModel == it
                // The click lambda ignores the model the card hands back and forwards the list
                // item itself.
                VehicleCard(
                    model = it,
                    actionText = if (isSelected)
                        stringResource(R.string.same_vehicle_selected)
                    else stringResource(R.string.choose_this_vehicle),
                    onVehicleClick = { model -> onVehicleClick(it) },
                    isSelected = isSelected,
                )

                // The spacer gets its height from its bottom padding, so a spacingMd16 gap follows
                // every card, including the last.
                Spacer(modifier = Modifier.padding(bottom = AppSpacing.spacingMd16))
            }

            // Each 1dp line has weight 1f, so the two lines split the width left over by the "or"
            // text equally. Padding comes before background, so each coloured line is inset by
            // spacingXs from the text.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Spacer(
                    Modifier
                        .height(1.dp)
                        .padding(horizontal = AppSpacing.spacingXs)
                        .weight(1f)
                        .background(AppThemeAccessor.colors.divider),
                )

                Text(
                    text = stringResource(R.string.or),
                    style = AppThemeAccessor.typography.MediumBodyRegular,
                )

                Spacer(
                    Modifier
                        .height(1.dp)
                        .padding(horizontal = AppSpacing.spacingXs)
                        .weight(1f)
                        .background(AppThemeAccessor.colors.divider),
                )
            }

            // The button changes nothing here; the form appears only after the caller sets
            // displayOtherVehicleSection in response to onUseOtherVehicleClick.
            if (!uiModel.displayOtherVehicleSection) {
                Button(
                    onClick = onUseOtherVehicleClick,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    content = { Text(stringResource(R.string.use_other_vehicle)) }
                )
            } else {
                // The flag lives only while this branch is composed, so reopening the section
                // starts it at false again.
                var isFocused by remember { mutableStateOf(false) }

                // The flag is raised whenever the text is laid out and cleared again right after
                LaunchedEffect(isFocused) {
                    // Setting false re-keys the effect, and that run does nothing. Each layout
                    // change therefore gives one true-then-false cycle.
                    if (isFocused) {
                        isFocused = false
                    }
                }

                // The heading is marked as a heading and made focusable, so accessibility
                // navigation can stop on it when the section opens.
                Text(
                    text = stringResource(R.string.other_vehicle_details),
                    modifier = Modifier
                        .padding(vertical = AppSpacing.spacingMd16)
                        .onLayoutRectChanged { isFocused = true }
                        .semantics {
                            heading()
                            // The reported focused value follows the layout-driven flag, not real
                            // input focus from focusable.
                            focused = isFocused
                        }
                        .focusable(),
                    style = AppThemeAccessor.typography.bodyMedium,
                    color = AppThemeAccessor.colors.primary,
                )

                // This is the same form as in the empty-list case, placed below the heading.
                VehicleForm(uiModel, form, onSaveVehicleChange)
            }
        } else {
            VehicleForm(uiModel, form, onSaveVehicleChange)
        }
    }
}

/**
 * Shows two plate fields bound to form.licensePlate, a main field and a confirmation field, and,
 * when uiModel allows it, a checkbox for saving the vehicle.
 */
@Composable
private fun VehicleForm(
    uiModel: VehicleDetailsUIModel,
    form: PersonalDetailsForm,
    onSaveVehicleChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // Each field receives its own sub-field plus the whole form.licensePlate. With autocorrect
        // off, the keyboard does not rewrite typed plate text, and ImeAction.Next moves on to the
        // confirmation field.
        InputField(
            form.licensePlate.mainFormField,
            Modifier.fillMaxWidth(),
            form.licensePlate,
            label = stringResource(R.string.label_vehicle_make),
            placeholder = stringResource(R.string.hint_vehicle_make),
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
        )

        // The confirmation field has no placeholder, and ImeAction.Done ends entry.
        InputField(
            form.licensePlate.confirmFormField,
            Modifier.fillMaxWidth(),
            form.licensePlate,
            label = stringResource(R.string.label_vehicle_confirmation),
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
        )

        // The checked state is read from uiModel, so a tap shows only after the caller updates
        // isSaveNewVehicleSelected.
        if (uiModel.displaySaveVehicle)
            CheckboxRow(
                label = stringResource(R.string.save_my_vehicle_information),
                checked = uiModel.isSaveNewVehicleSelected,
                onCheckedChange = onSaveVehicleChange,
                modifier = Modifier.padding(top = AppSpacing.spacingSm),
            )
    }
}
