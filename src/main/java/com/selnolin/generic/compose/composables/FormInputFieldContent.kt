/*
 * Keeps no text state of its own: the field shows whatever the FormField's flows emit, and each
 * keystroke goes back through setValue. Collecting the value and error flows as state means every
 * emission recomposes the field.
 */
package com.selnolin.generic.compose.composables

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.compose.render
import com.jalsanix.utility.utils.android.form.FormField

/**
 * A titled text field bound to a form field: shows its value, hands each edit to it and shows its
 * validation error under the field. Password fields hide their text.
 */
@Composable
fun FormInputFieldContent(
    title: String,
    contentForm: FormField<String>,
    modifier: Modifier = Modifier,
    isPassword: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // A null value shows as an empty field through orEmpty below. The text changes only when
    // valueFlow emits, not when the user types.
    val value by contentForm.valueFlow.collectAsState()
    // Any non-null error outlines the field as an error and shows render's text beneath it; null
    // removes both.
    val error by contentForm.error.collectAsState()
    OutlinedTextField(
        modifier = modifier,
        value = value.orEmpty(),
        onValueChange = { contentForm.setValue(it) },
        label = { Text(title) },
        isError = error != null,
        supportingText = error?.let { { Text(render(it)) } },
        singleLine = true,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = keyboardOptions,
    )
}
