package com.jalsanix.utility.utils.android.form

import com.jalsanix.utility.utils.android.form.model.FormEntryValidation
import com.jalsanix.utility.utils.android.form.model.ValidationResult
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Represents an entry within a form with a result, but no error information
 * @param coroutineScope The coroutine scope used for the following actions:
 * 1. observing the field's entered value to trigger validation
 * 2. launching the initial validation when initialValue is provided
 * @param T the type of the value
 * @param R the supported type of errors (e.g. String, error type enum, etc)
 * @param validations list of all validations that apply to this entry
 * @param initialValue if set, this value will be set on creation and handled as new input on first access of [valueFlow]
 */
abstract class SingleValueFormEntry<T, R>(
        coroutineScope: CoroutineScope,
        protected val validations: ImmutableList<FormEntryValidation<T, R?>>,
        initialValue: T?
) : FormEntry(coroutineScope) {
    /**
     * Accepts an array in place of an ImmutableList.
     */
    constructor(
            coroutineScope: CoroutineScope,
            validations: Array<FormEntryValidation<T, R?>>,
            initialValue: T?
    ) : this(
            coroutineScope,
            validations.asList().toImmutableList(),
            initialValue
    )

    /**
     * Holds initialValue from construction, so validateInput sees it even before valueFlow is
     * read.
     */
    private val valueState = MutableStateFlow<T?>(initialValue)
    /**
     * The first onValueChanged is deferred to the first read of valueFlow. Calling this open
     * method from the constructor would run a subclass override before that subclass's properties
     * are initialized. A null initialValue triggers nothing.
     */
    val valueFlow: StateFlow<T?> by lazy {
        if (initialValue != null) {
            onValueChanged(initialValue)
        }
        valueState.asStateFlow()
    }

    override suspend fun validateInput(): Boolean {
        // This reads valueState directly, so validating does not run the lazy initial-value
        // handling.
        val newInput = valueState.value
        validations.forEach { validation ->
            @Suppress("UNCHECKED_CAST")
            if (validation.validate(newInput as T) !is ValidationResult.Valid) {
                // Any result other than Valid fails the entry.
                return false
            }
        }
        // An empty validation list always passes.
        return true
    }

    protected open fun onValueChanged(newInput: T) {
        launchValidation()
    }

    open fun setValue(newInput: T) {
        // The value is stored before onValueChanged, so a validation started from there reads the
        // new input.
        valueState.value = newInput
        onValueChanged(newInput)
    }
}
