/*
 * Stateless check against Patterns.EMAIL_ADDRESS. matches() needs the whole string to fit, so
 * surrounding spaces fail. The exception is returned inside the result, not thrown.
 */
package validation

import android.util.Patterns
import com.jalsanix.dap.core.domain.validation.exception.InvalidEmailAddressException

/**
 * Checks the form of an e-mail address on the device; a malformed one fails with
 * InvalidEmailAddressException.
 */
class EmailValidator {
    fun validate(email: String): ValidationResult<Throwable> =
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) ValidationResult.success()
        else ValidationResult.failure(InvalidEmailAddressException())
}
