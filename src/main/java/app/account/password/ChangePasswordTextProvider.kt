/*
 * Supplies the form's four validation messages as ChangePasswordEvents members, each a
 * ParkingLocation.ParkingStatusText holding a string resource id. No text is resolved here: each
 * value holds only its id, fixed at construction.
 */
package app.account.password

import com.selnolin.R
import text.ParkingLocation

/**
 * The change password form's messages from the app's strings: a new password without a special
 * character, one that is too short, a confirmation that doesn't match, and an empty field.
 */
class ChangePasswordTextProvider : ChangePasswordEvents {

    override val invalidPasswordMessage: ParkingLocation = ParkingLocation.ParkingStatusText(R.string.register_password_error)

    override val passwordTooShortMessage: ParkingLocation = ParkingLocation.ParkingStatusText(R.string.register_password_short_error)

    override val passwordsNotMatchingMessage: ParkingLocation = ParkingLocation.ParkingStatusText(R.string.register_confirm_password_error)

    override val requiredFieldMessage: ParkingLocation = ParkingLocation.ParkingStatusText(R.string.required_field_message)
}
