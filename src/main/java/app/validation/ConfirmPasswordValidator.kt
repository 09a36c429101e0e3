/*
 * Checks that a password confirmation matches the original password by exact string equality.
 */
package app.validation

import validation.ValidationResult
import com.selnolin.user.exception.InvalidConfirmPasswordException

class ConfirmPasswordValidator {
    /**
     * The comparison is case- and whitespace-sensitive, so "Secret1" against "secret1" fails with
     * InvalidConfirmPasswordException.
     */
    fun validate(
        password: String,
        confirmPassword: String): ValidationResult<Throwable> =
        if (password == confirmPassword) ValidationResult.success()
        else ValidationResult.failure(InvalidConfirmPasswordException())
}
