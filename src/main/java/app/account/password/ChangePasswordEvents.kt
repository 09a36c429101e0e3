package app.account.password

import text.ParkingLocation

/**
 * Events relating to actions on the change password form.
 */
interface ChangePasswordEvents {

    /**
     * Each form outcome is reported through its own ParkingLocation value.
     */
    val successEvent: ParkingLocation

    val errorEvent: ParkingLocation

    val cancelEvent: ParkingLocation

    val logoutEvent: ParkingLocation
}
