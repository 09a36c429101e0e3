package details

import app.validation2.PhoneValidator
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import logging.ErrorReporter
import validation.ValidationResult

class PhoneNumberValidator(private val phoneNumberUtil: PhoneNumberUtil): PhoneValidator {

    /**
     * Only NumberParseException is caught, reported and turned into an invalid result; any other
     * exception propagates.
     */
    override fun validate(number: String): ValidationResult<Throwable> =
        try {
            val parsed = phoneNumberUtil.O(number, null)
            if (phoneNumberUtil.B(parsed)) {
                ValidationResult.valid()
            } else {
                // Keeps a number that got through O but failed B apart from a parse exception.
                ValidationResult.invalid(IllegalArgumentException("Provided number could be parsed but was invalid"))
            }
        } catch (e: NumberParseException) {
            ErrorReporter.report(e)
            ValidationResult.invalid(e)
        }
}
