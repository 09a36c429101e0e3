/*
 * Normalises a phone number to E.164 with libphonenumber. With a null region the input must carry
 * a leading plus and country code, otherwise parse throws NumberParseException to the caller.
 */
package details

import auth.E164Formatter
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class PhoneNumberFormatter(private val phoneNumberUtil: PhoneNumberUtil):
    E164Formatter {
    override fun formatE164(number: String): String {
        val parsed = phoneNumberUtil.parse(number, null)
        return phoneNumberUtil.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164)
    }
}
