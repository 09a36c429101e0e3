/*
 * Passes validation through unchanged to the wrapped PhoneValidator.
 */
package app.validation2

import validation.ValidationResult

class PhoneValidatorWrapper(private val validator: PhoneValidator) {
    fun validate(number: String): ValidationResult<Throwable> = validator.validate(number)
}
