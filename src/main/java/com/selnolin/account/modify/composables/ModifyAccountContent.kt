/*
 * Renders the account-editing screen: a collapsing header with back navigation and a save action,
 * a scrollable personal-details form bound to the fields of a ModifyAccountForm, a delete-account
 * row, and a confirmation dialog shown while uiModel.deleteDialogVisible is true. The composables
 * hold no business state, and every user action goes out through the callbacks passed in, so the
 * caller decides the outcome and feeds back a new uiModel. The state field is read-only. Presses
 * on it are observed through a MutableInteractionSource and turned into onStateClicked, and its
 * accessibility node is replaced so screen readers treat it as a button that announces the current
 * value. Deleting takes two steps: the row only raises onDeleteAccountClicked, and only the
 * dialog's confirm text raises onDeleteAccountConfirmed.
 */
package com.selnolin.account.modify.composables

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.selnolin.R
import com.selnolin.dalrator.account.modify.ModifyAccountForm
import com.selnolin.generic.compose.composables.CollapsingHeader
import com.selnolin.generic.compose.composables.InputField
import app.theme.AppSpacing
import app.modifiers.sectionTitle
import app.theme3.AppThemeAccessor
import app.account.ModifyAccountUIModel

/**
 * Screen entry point. Everything it shows comes from uiModel, and the dialog appears or disappears
 * only when the caller changes deleteDialogVisible in response to the delete callbacks.
 */
@Composable
fun ModifyAccountContent(
    uiModel: ModifyAccountUIModel,
    onSaveClicked: () -> Unit,
    onStateClicked: () -> Unit,
    onDeleteAccountClicked: () -> Unit,
    onDeleteAccountCancelled: () -> Unit,
    onDeleteAccountConfirmed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Back goes through the activity's OnBackPressedDispatcher, so registered back callbacks run
    // just as for the system back action. When no owner is provided, the ?. chain makes the back
    // icon do nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Captured so the save button can hide the soft keyboard before forwarding onSaveClicked. When
    // no controller is available, only the callback runs.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The title, subtitle and background colors are all set to the theme's background color.
    CollapsingHeader(
        title = stringResource(R.string.modify_account_title),
        titleColor = AppThemeAccessor.colors.background,
        subtitleColor = AppThemeAccessor.colors.background,
        backgroundColor = AppThemeAccessor.colors.background,
        modifier = modifier,
        navigation = {
            Image(
                painter = painterResource(R.drawable.ic_toolbar_back),
                contentDescription = stringResource(R.string.action_bar_content_description_navigation_up),
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(
                        role = Role.Button,
                        onClick = { onBackPressedDispatcher?.onBackPressed() }
                    )
            )
        },
        actions = {
            Button(
                onClick = {
                    keyboardController?.hide()
                    onSaveClicked()
                }
            ) {
                Text(text = stringResource(id = R.string.common_save_changes))
            }
        }
    ) {
        // Scrollable content
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = AppSpacing.regular)
        ) {
            // Personal details forms
            PersonalDetailsForms(
                uiModel.form,
                onStateClicked
            )
            // The whole row is the click target, with a minimum height of 52dp. It only reports
            // the request, and the dialog shows up later, once the caller sets
            // deleteDialogVisible.
            Row(
                modifier = modifier
                    .clickable(
                        role = Role.Button,
                        onClick = onDeleteAccountClicked
                    )
                    .heightIn(min = 52.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative (no content description) because the Text beside it
                // already carries the label.
                Image(
                    painter = painterResource(R.drawable.ic_trash),
                    contentDescription = null,
                    modifier = Modifier.padding(end = AppSpacing.small)
                )
                Text(
                    text = stringResource(id = R.string.modify_account_delete_account),
                    color = AppThemeAccessor.colors.error,
                    style = AppThemeAccessor.typography.button
                )
            }
        }
    }

    // Delete account dialog
    if (uiModel.deleteDialogVisible) {
        // Placed after the CollapsingHeader call, so the dialog is composed only while the flag is
        // true. Its cancel callback doubles as the dismiss handler inside DeleteDialog.
        DeleteDialog(onDeleteAccountCancelled, onDeleteAccountConfirmed)
    }
}

/**
 * Lays out the editable fields of the form in order under a section title and wires the state
 * field to a picker callback instead of text input.
 */
@Composable
private fun PersonalDetailsForms(
    modifyAccountForm: ModifyAccountForm,
    onStateClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The state field is read-only; pressing it opens the state picker
    val interactionSource = remember { MutableInteractionSource() }
    // collectIsPressedAsState turns the press interactions that the state InputField emits into a
    // Boolean that recomposes when it changes.
    val isPressed by interactionSource.collectIsPressedAsState()
    // The effect restarts each time isPressed changes, so the callback fires once per press-down.
    // For example, a press flips false to true and calls onStateClicked. The release flips true to
    // false, which restarts the effect without a call.
    LaunchedEffect(isPressed) {
        if (isPressed) {
            onStateClicked()
        }
    }

    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.modify_account_personal_details),
            modifier = Modifier
                .padding(bottom = AppSpacing.regular)
                .sectionTitle(),
            style = AppThemeAccessor.typography.headline
        )
        // Each InputField binds one form field. ImeAction.Next lets the keyboard's action key move
        // on to the following field.
        InputField(
            field = modifyAccountForm.firstName,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.common_first_name),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )
        InputField(
            field = modifyAccountForm.lastName,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.common_last_name),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )
        InputField(
            field = modifyAccountForm.email,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.common_email_address),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                autoCorrect = false,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            )
        )
        InputField(
            field = modifyAccountForm.phoneNumber,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.common_phone_number),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                autoCorrect = false,
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Next
            )
        )
        InputField(
            field = modifyAccountForm.address,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.common_address_line_1),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )
        InputField(
            field = modifyAccountForm.city,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.common_city),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )
        // Resolved here because stringResource is composable and cannot be called inside the
        // semantics lambda, which is a plain function.
        val stateHint = stringResource(R.string.common_state)
        // readOnly blocks typing, and the shared interactionSource is how taps here reach
        // isPressed above. clearAndSetSemantics discards the text field's own semantics and
        // replaces them with formSemantics, while focusable() keeps the field reachable by focus
        // navigation.
        InputField(
            field = modifyAccountForm.state,
            modifier = Modifier
                .fillMaxWidth()
                .clearAndSetSemantics { formSemantics(stateHint, modifyAccountForm, onStateClicked) }
                .focusable(),
            readOnly = true,
            label = stringResource(R.string.common_state),
            trailingIconRes = R.drawable.ic_down_arrow,
            interactionSource = interactionSource
        )
        // The last field in the column.
        InputField(
            field = modifyAccountForm.zipCode,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.common_zip_code),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )
    }
}

/**
 * The parameter named onBackPressedDispatcher receives the cancel callback
 * (onDeleteAccountCancelled from the screen). Both the dismiss request (back press or outside tap)
 * and the cancel text call it, so every exit except confirm reports cancellation.
 */
@Composable
private fun DeleteDialog(
    onBackPressedDispatcher: () -> Unit,
    onDeleteAccountConfirmed: () -> Unit
) {
    // The dismiss and confirm actions are clickable Text items with uppercased labels rather than
    // Button composables. The cancel text gets end padding so it sits apart from the delete text.
    AlertDialog(
        onDismissRequest = onBackPressedDispatcher,
        dismissButton = {
            Text(
                text = stringResource(id = R.string.modify_account_delete_account_cancel).uppercase(),
                color = AppThemeAccessor.colors.primaryOnBackground,
                style = AppThemeAccessor.typography.button,
                modifier = Modifier
                    .padding(end = AppSpacing.regular)
                    .clickable(
                        onClick = onBackPressedDispatcher
                    )
            )
        },
        confirmButton = {
            Text(
                text = stringResource(id = R.string.modify_account_delete_account_delete).uppercase(),
                color = AppThemeAccessor.colors.primaryOnBackground,
                style = AppThemeAccessor.typography.button,
                modifier = Modifier.clickable(
                    onClick = onDeleteAccountConfirmed
                )
            )
        },
        title = {
            Text(text = stringResource(id = R.string.modify_account_delete_account_title))
        },
        text = {
            Text(text = stringResource(id = R.string.modify_account_delete_account_message))
        },
        shape = RoundedCornerShape(2.dp),
        containerColor = AppThemeAccessor.colors.dialogBackground
    )
}

/**
 * Builds the replacement semantics for the state field, so accessibility services see a single
 * button node instead of the read-only text field's own semantics.
 */
private fun SemanticsPropertyReceiver.formSemantics(
    stateHint: String,
    modifyAccountForm: ModifyAccountForm,
    onStateClicked: () -> Unit
) {
    // Activation by an accessibility service calls onStateClicked directly, without going through
    // the interaction source. Returning true reports the action as handled.
    this.onClick { onStateClicked(); return@onClick true }
    // The node reports itself as not focused, whatever the field's actual focus.
    focused = false
    // Announced as a button rather than an editable text field, which matches how the field
    // behaves.
    role = Role.Button
    // The "state" label names the control, since the cleared semantics no longer include the
    // field's label.
    contentDescription = stateHint
    // The currently selected value is read from valueFlow.value when this block runs. A null value
    // yields an empty string rather than null.
    stateDescription = modifyAccountForm.state.valueFlow.value.orEmpty()
}
