package app.account.password

import com.selnolin.R
import text.ParkingLocation

/**
 * The change password form's messages from the app's strings: a new password without a special
 * character, one that is too short, a confirmation that doesn't match, and an empty field.
 */
class ChangePasswordTextProvider : ChangePasswordEvents {

    override val successEvent: ParkingLocation = ParkingLocation.ParkingStatusText(R.string.register_password_error)

    override val errorEvent: ParkingLocation = ParkingLocation.ParkingStatusText(R.string.register_password_short_error)

    override val cancelEvent: ParkingLocation = ParkingLocation.ParkingStatusText(R.string.register_confirm_password_error)

    override val logoutEvent: ParkingLocation = ParkingLocation.ParkingStatusText(R.string.required_field_message)
}
