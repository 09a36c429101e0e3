/*
 * Models a validation outcome: either the single Valid object, typed Nothing so covariance fits
 * any reason type, or Invalid holding a reason.
 */
package com.jalsanix.utility.utils.android.form.model

sealed class ValidationResult<out T> {

    data object Valid : ValidationResult<Nothing>()
    data class Invalid<out T>(val reason: T) : ValidationResult<T>()

    companion object {
        fun fromBoolean(valid: Boolean): ValidationResult<Unit> =
            if (valid) Valid else Invalid(Unit)
    }
}
