/*
 * Provides two composable overloads of a themed Material 3 text field. The value-based overload
 * draws a TextField with theme colours, optional tinted icons that can be clicked, and one
 * supporting line that shows either an error or a hint. The form-based overload reads a
 * FormField's value and error flows and writes edits back through setValue. It also validates the
 * field when focus leaves it, then hands everything to the first overload. Whether an error is
 * present decides the colours, the supporting text style and the accessibility announcement.
 */
package com.selnolin.generic.compose.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

import com.jalsanix.utility.poser.utils.interaction.observeInteractionState
import com.jalsanix.utility.poser.utils.interaction.model.InteractionState
import com.jalsanix.utility.utils.android.form.ConfirmedFormField
import com.jalsanix.utility.utils.android.form.FormField

import dimens.Dimens

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

import text.asString

import app.theme3.AppThemeAccessor

/**
 * Stateless field: the caller owns value and must feed onValueChange results back into it, or
 * typed text will not appear. The default keyboard options request the Next IME action so a form
 * can move focus forward.
 */
@Composable
fun InputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: String? = null,
    @DrawableRes leadingIconRes: Int? = null,
    onLeadingClick: (() -> Unit)? = null,
    @DrawableRes trailingIconRes: Int? = null,
    onTrailingClick: (() -> Unit)? = null,
    placeholder: String? = "",
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Every slot lambda is built from the parameters on each recomposition, so toggling isError
    // restyles the supporting text, the indicator and the cursor together.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.semantics {
            // The live region is set only while an error is shown, so screen readers politely
            // announce the error text without reading ordinary edits.
            if (isError) {
                // Polite mode waits for current speech to finish rather than interrupting it.
                liveRegion = LiveRegionMode.Polite
            }
        },
        enabled = enabled,
        readOnly = readOnly,
        textStyle = AppThemeAccessor.typography.input,
        label = {
            if (label != null) {
                // A label lambda is always passed, even when label is null, in which case the slot
                // simply renders nothing.
                Text(
                    text = label,
                    color = AppThemeAccessor.colors.primary
                )
            }
        },
        leadingIcon = leadingIconRes?.let { res ->
            @Composable {
                // The icon is clickable only when a callback exists, so a null onLeadingClick
                // leaves a decorative, non-interactive image; the null contentDescription hides it
                // from accessibility services.
                Image(
                    painter = painterResource(id = res),
                    contentDescription = null,
                    modifier = Modifier.clickable(enabled = onLeadingClick != null) { onLeadingClick?.invoke() },
                    colorFilter = ColorFilter.tint(AppThemeAccessor.colors.secondary)
                )
            }
        },
        trailingIcon = trailingIconRes?.let { res ->
            @Composable {
                // Mirrors the leading icon: clicks are enabled only when onTrailingClick is
                // non-null.
                Image(
                    painter = painterResource(id = res),
                    contentDescription = null,
                    modifier = Modifier.clickable(enabled = onTrailingClick != null) { onTrailingClick?.invoke() },
                    colorFilter = ColorFilter.tint(AppThemeAccessor.colors.secondary)
                )
            }
        },
        supportingText = {
            if (placeholder != null) {
                // The supporting text slot holds either the error message or the placeholder; the
                // caller's modifier applies only to the field itself.
                Text(
                    text = placeholder,
                    modifier = Modifier
                        .graphicsLayer {
                            // scaleY copies scaleX so both axes keep the same scale. The
                            // translation is in pixels, so the Dimens value is converted with this
                            // layer's density, for example 8dp at density 2 gives a 16px upward
                            // shift.
                            scaleY = scaleX
                            // Shift the text up by the field offset unless an error is shown
                            translationY = if (isError) 0f else -Dimens.inputFieldText.toPx()
                        }
                        .padding(top = Dimens.inputFieldPaddingTop, bottom = Dimens.inputFieldPaddingBottom),
                    color = if (isError) AppThemeAccessor.colors.error else AppThemeAccessor.colors.text,
                    style = if (isError) AppThemeAccessor.typography.label else AppThemeAccessor.typography.paragraph
                )
            }
        },
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        colors = TextFieldDefaults.colors(
            errorTextColor = AppThemeAccessor.colors.error,
            focusedContainerColor = AppThemeAccessor.colors.surface,
            unfocusedContainerColor = AppThemeAccessor.colors.surface,
            errorContainerColor = AppThemeAccessor.colors.surface,
            cursorColor = AppThemeAccessor.colors.secondary,
            errorCursorColor = AppThemeAccessor.colors.error,
            focusedIndicatorColor = AppThemeAccessor.colors.secondary,
            unfocusedIndicatorColor = AppThemeAccessor.colors.outline,
            errorIndicatorColor = AppThemeAccessor.colors.error,
            focusedLabelColor = AppThemeAccessor.colors.primary,
            errorSupportingTextColor = AppThemeAccessor.colors.error,
        ),
    )
}

/**
 * Form-bound overload whose state lives in field; only the error text or the placeholder reaches
 * the supporting slot, and isPassword selects dot masking.
 */
@Composable
fun InputField(
    field: FormField<String>,
    modifier: Modifier = Modifier,
    confirmedField: ConfirmedFormField<String>? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: String? = null,
    placeholder: String? = null,
    @DrawableRes leadingIconRes: Int? = null,
    onLeadingClick: (() -> Unit)? = null,
    @DrawableRes trailingIconRes: Int? = null,
    onTrailingClick: (() -> Unit)? = null,
    isPassword: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // collectAsState recomposes this function whenever the field's value flow emits; a null value
    // is still possible here.
    val value by field.valueFlow.collectAsState()
    // A non-null error switches the field into error mode and replaces the placeholder text below
    // it.
    val error by field.error.collectAsState()

    // Validate the field (and its confirmation) whenever it loses focus
    LaunchedEffect(interactionSource) {
        // The state is mapped to a focused flag, repeats are removed, and the first value is
        // dropped, so only a real change of focus reaches the collector. Validation runs on the
        // switch from focused to unfocused; gaining focus does nothing. The effect is keyed on
        // interactionSource, so passing a new source restarts the observation.
        interactionSource.observeInteractionState()
            .map { state -> state == InteractionState.FOCUSED }
            .distinctUntilChanged()
            .drop(1)
            .collectLatest { focused ->
                if (!focused) {
                    // validate updates field.error, which flows back through the collected state
                    // and the isError parameter.
                    field.validate()
                    // The confirmation field, when given, is revalidated after field on the same
                    // focus loss, so its error is refreshed even though the user edited the other
                    // input.
                    confirmedField?.validate()
                }
            }
    }

    // A null value is shown as an empty string.
    InputField(
        value = value ?: "",
        onValueChange = { field.setValue(it) },
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        label = label,
        leadingIconRes = leadingIconRes,
        onLeadingClick = onLeadingClick,
        trailingIconRes = trailingIconRes,
        onTrailingClick = onTrailingClick,
        placeholder = error?.asString() ?: placeholder,
        isError = error != null,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource
    )
}
