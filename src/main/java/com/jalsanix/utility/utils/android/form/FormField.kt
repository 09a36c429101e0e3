package com.jalsanix.utility.utils.android.form

import com.jalsanix.utility.utils.android.form.model.FormEntryValidation
import com.jalsanix.utility.utils.android.form.model.ValidationResult
import text.ParkingLocation
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Represents a field within a form with observable result and error information.
 * @param coroutineScope The coroutine scope used for the following actions:
 * 1. observing the field's entered value to trigger validation
 * 2. launching the initial validation when initialValue is provided
 * @param T the type of the value
 * @param validations list of all validations that apply for this field
 * @param validateOnNewInput if true, the value will be validated every time a new value is set; otherwise a failed result and its error are cleared on new input
 * @param initialValue if set, this value will be set on creation and handled as new input on first access of [valueFlow]
 */
open class FormField<T>(
        coroutineScope: CoroutineScope,
        validations: ImmutableList<FormEntryValidation<T, ParkingLocation?>>,
        private val validateOnNewInput: Boolean = false,
        initialValue: T? = null
) : SingleValueFormEntry<T, ParkingLocation?>(coroutineScope, validations, initialValue) {
    /**
     * Accepts the validations one by one in place of an ImmutableList.
     */
    constructor(
            coroutineScope: CoroutineScope,
            vararg validations: FormEntryValidation<T, ParkingLocation?>,
            validateOnNewInput: Boolean = false,
            initialValue: T? = null
    ) : this(
            coroutineScope,
            validations.asList().toImmutableList(),
            validateOnNewInput,
            initialValue
    )

    /**
     * Null means no error is shown. Otherwise it holds the reason of the first validation that
     * failed.
     */
    private val errorState = MutableStateFlow<ParkingLocation?>(null)
    val error: StateFlow<ParkingLocation?> = errorState.asStateFlow()

    override suspend fun validateInput(): Boolean {
        // The first read of valueFlow also runs the base class's lazy handling of the initial
        // value.
        val newInput = valueFlow.value
        // Validations run in list order and stop at the first Invalid result, so only that one's
        // reason becomes the error.
        validations.forEach { validation ->
            @Suppress("UNCHECKED_CAST")
            val result = validation.validate(newInput as T)
            if (result is ValidationResult.Invalid) {
                val error = result.reason
                setError(error)
                // An Invalid result with a null reason still ends the loop, but it is reported as
                // passed.
                return error == null
            }
        }
        // Success, clear the error
        setError(null)
        return true
    }

    /**
     * Without validation on input, a failed result and its error are dropped as soon as a new
     * value arrives. A passed result is kept.
     */
    override fun onValueChanged(newInput: T) {
        if (validateOnNewInput) {
            launchValidation()
        } else if (result.value == false) {
            clearResult()
            setError(null)
        }
    }

    /**
     * This can be called from outside to show an error. The next validateInput, or clearing a
     * failed result on new input, replaces it.
     */
    fun setError(error: ParkingLocation?) {
        errorState.value = error
    }

    companion object {
        /**
         * Validates that the [String] value is set and is not blank.
         */
        fun notBlankValidation(errorMessageProvider: () -> ParkingLocation?): FormEntryValidation<String, ParkingLocation?> = validation(errorMessageProvider) { !it.isNullOrBlank() }

        /**
         * Validates that the [String] value is set and is not blank.
         */
        fun notBlankWithMessage(errorMessage: ParkingLocation): FormEntryValidation<String, ParkingLocation?> = notBlankValidation { errorMessage }

        /**
         * Validates that some object [T] is not null.
         */
        fun <T> notNullValidation(errorMessageProvider: () -> ParkingLocation?): FormEntryValidation<T, ParkingLocation?> = validation(errorMessageProvider) { it != null }

        /**
         * Validates the value with [validationPredicate]; a failed check is invalid with the provided error message, or valid if none is provided
         */
        fun <T> validation(errorMessageProvider: () -> ParkingLocation?, validationPredicate: suspend (T) -> Boolean) = FormEntryValidation<T, ParkingLocation?> {
            if (validationPredicate(it)) {
                ValidationResult.Valid
            } else {
                // When the provider returns null, a failed predicate becomes Valid. For example,
                // notBlankValidation { null } accepts "" as well as "abc".
                errorMessageProvider()?.let { errorMessage -> ValidationResult.Invalid(errorMessage)  } ?: ValidationResult.Valid
            }
        }

        /**
         * Validates the value with [validationPredicate], reporting [errorMessage] when it fails
         */
        fun <T> validationWithMessage(errorMessage: ParkingLocation, validationPredicate: suspend (T) -> Boolean) = validation({ errorMessage }, validationPredicate)
    }

}
