/*
 * Validates that a last name is not blank.
 */
package app.validation

import validation.ValidationResult
import com.selnolin.user.exception.InvalidLastNameException

class LastNameValidator {
    /**
     * Blank input, such as "" or a lone tab, fails with InvalidLastNameException.
     */
    fun validate(lastName: String): ValidationResult<Throwable> =
        if (lastName.isNotBlank()) ValidationResult.success()
        else ValidationResult.failure(InvalidLastNameException())
}
