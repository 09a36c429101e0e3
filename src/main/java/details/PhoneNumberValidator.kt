/*
 * Checks a phone number with libphonenumber and returns success only when it both parses and is
 * valid, and a failure carrying the cause otherwise.
 */
package details

import app.validation2.PhoneValidator
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import logging.ErrorReporter
import validation.ValidationResult

class PhoneNumberValidator(private val phoneNumberUtil: PhoneNumberUtil): PhoneValidator {

    override fun validate(number: String): ValidationResult<Throwable> =
        try {
            // With a null region, only numbers written with a leading plus and country code can
            // parse.
            val parsed = phoneNumberUtil.parse(number, null)
            if (phoneNumberUtil.isValidNumber(parsed)) {
                ValidationResult.success()
            } else {
                // Keeps a number that parsed but is not valid apart from a parse exception.
                ValidationResult.failure(IllegalArgumentException("Provided number could be parsed but was invalid"))
            }
        } catch (e: NumberParseException) {
            // Only parse failures reach the error reporter; a number that parsed but is invalid
            // returns its failure without being reported.
            ErrorReporter.report(e)
            ValidationResult.failure(e)
        }
}
