/*
 * Validates that a first name contains at least one non-whitespace character.
 */
package app.validation

import validation.ValidationResult
import com.selnolin.user.exception.InvalidFirstNameException

class FirstNameValidator {
    /**
     * Empty or all-whitespace input, such as "  ", fails with InvalidFirstNameException.
     */
    fun validate(firstName: String): ValidationResult<Throwable> =
        if (firstName.isNotBlank()) ValidationResult.success()
        else ValidationResult.failure(InvalidFirstNameException())
}
