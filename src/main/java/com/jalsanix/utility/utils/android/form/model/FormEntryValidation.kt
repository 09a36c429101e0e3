/*
 * Wraps a suspending check that maps an entry value T to a ValidationResult whose failure reason
 * has type R.
 */
package com.jalsanix.utility.utils.android.form.model

data class FormEntryValidation<T, R>(
    private val validationPredicate: suspend (T) -> ValidationResult<R>
) {
    suspend fun validate(value: T) = validationPredicate(value)

    companion object {
        // Boolean checks get a Unit reason, so false gives Invalid(Unit) and true gives Valid.
        fun <T> simpleValidation(validation: suspend (value: T) -> Boolean): FormEntryValidation<T, Unit> =
            FormEntryValidation { value ->
                ValidationResult.fromBoolean(validation(value))
            }
    }
}
