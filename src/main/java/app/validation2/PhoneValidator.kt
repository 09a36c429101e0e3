/*
 * Single-method contract for checking a phone number string; it can be written as a lambda.
 */
package app.validation2

import validation.ValidationResult

fun interface PhoneValidator {
    fun validate(number: String): ValidationResult<Throwable>
}
