package app.validation

import validation.ValidationResult
import com.selnolin.user.exception.InvalidPasswordException
import com.selnolin.user.exception.PasswordTooShortException

/**
 * At least one upper case English letter
 * At least one lower case English letter
 * At least one digit
 * At least one special character
 * Minimum eight in length
 */
class PasswordValidator {
    fun validate(password: String): ValidationResult<Throwable> {
        // Length is checked first so short input reports the too-short error, not the generic one.
        return if (password.length < 8) {
            ValidationResult.failure(PasswordTooShortException)
        } else if (PASSWORD_PATTERN.toRegex().matches(password))
            ValidationResult.success()
        else
            ValidationResult.failure(InvalidPasswordException)
    }

    companion object {
        /**
         * Requires a digit, lower, upper, listed special char, no whitespace, 8 to 99 chars total.
         */
        private const val PASSWORD_PATTERN =
            "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#\$%^&*(){}?<>])(?=\\S+\$).{8,99}$"
    }
}
