/*
 * Validates two fields that must hold equal values, such as an entry and its confirmation. Each
 * field runs its own check, then their current values are compared to set or clear the confirm
 * field's error.
 */
package com.jalsanix.utility.utils.android.form

import kotlinx.coroutines.CoroutineScope
import text.ParkingLocation

class ConfirmedFormField<T>(
    coroutineScope: CoroutineScope,
    val mainFormField: FormField<T>,
    val confirmFormField: FormField<T>,
    private val noMatchErrorTextProvider: () -> ParkingLocation?
) : FormEntry(coroutineScope) {

    constructor(
        coroutineScope: CoroutineScope,
        mainFormField: FormField<T>,
        confirmFormField: FormField<T>,
        noMatchErrorText: ParkingLocation
    ) : this(coroutineScope, mainFormField, confirmFormField, { noMatchErrorText })

    override suspend fun validateInput(): Boolean {
        // Both fields are validated into locals first, so each shows its own result; chaining them
        // with && would skip the second.
        val mainValid = mainFormField.validate()
        val confirmValid = confirmFormField.validate()

        // validateMatch runs only when both fields passed.
        return mainValid && confirmValid && validateMatch()
    }

    // Shows the no-match error on the confirm field when both fields differ, clears it otherwise
    private fun validateMatch(): Boolean {
        val match = mainFormField.valueFlow.value == confirmFormField.valueFlow.value

        confirmFormField.setError(noMatchErrorTextProvider.takeIf { !match }?.invoke())

        return match
    }
}
