package app.account.password

import text.ParkingLocation

/**
 * The change password form's validation messages.
 */
interface ChangePasswordEvents {

    /**
     * Each is the message of one of the form's field rules.
     */
    val invalidPasswordMessage: ParkingLocation

    val passwordTooShortMessage: ParkingLocation

    val passwordsNotMatchingMessage: ParkingLocation

    val requiredFieldMessage: ParkingLocation
}
